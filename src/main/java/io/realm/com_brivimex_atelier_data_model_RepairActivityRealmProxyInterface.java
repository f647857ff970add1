/*
 * Declares a getter and setter pair for each RepairActivity field. start and end are Dates; id,
 * taskFinished and stopReasonId are boxed and may hold null; comment is a String; personnel and
 * repairTask hold the imported Personnel and RepairTask types rather than plain values.
 */
package io.realm;

import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.RepairTask;

import java.util.Date;

public interface com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Date realmGet$start();
    public void realmSet$start(Date value);
    public Date realmGet$end();
    public void realmSet$end(Date value);
    public Boolean realmGet$taskFinished();
    public void realmSet$taskFinished(Boolean value);
    public Integer realmGet$stopReasonId();
    public void realmSet$stopReasonId(Integer value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public Personnel realmGet$personnel();
    public void realmSet$personnel(Personnel value);
    public RepairTask realmGet$repairTask();
    public void realmSet$repairTask(RepairTask value);
}
