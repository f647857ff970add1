package io.realm;

import com.brivimex.atelier.data.model.Part;
import com.brivimex.atelier.data.model.RepairTask;

/**
 * Accessors for Estimation: the Integer primary key nr, the Integer estimationNr, and the lists of
 * parts and repair tasks.
 */
public interface com_brivimex_atelier_data_model_EstimationRealmProxyInterface {
    public Integer realmGet$nr();
    public void realmSet$nr(Integer value);
    public Integer realmGet$estimationNr();
    public void realmSet$estimationNr(Integer value);
    public RealmList<Part> realmGet$parts();
    public void realmSet$parts(RealmList<Part> value);
    public RealmList<RepairTask> realmGet$repairTasks();
    public void realmSet$repairTasks(RealmList<RepairTask> value);
}
