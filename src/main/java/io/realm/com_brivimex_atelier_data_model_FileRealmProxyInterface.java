package io.realm;

import com.brivimex.atelier.data.model.Agent;
import com.brivimex.atelier.data.model.CustomField;
import com.brivimex.atelier.data.model.Estimation;
import com.brivimex.atelier.data.model.ExternVwGroupesFile;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Logistics;
import com.brivimex.atelier.data.model.Person;
import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.data.model.Vehicle;

import java.util.Date;

/**
 * Accessors for File, used by its proxy only (the File model keeps plain fields). Links go to the
 * owner, vehicle, agent, logistics, status, the ExternVwGroupesFile record and the custom field;
 * fileAdmins and estimations are lists. externVwGroupesFileId and the three boolean flags other
 * than showInAtr are primitives and never null.
 */
public interface com_brivimex_atelier_data_model_FileRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$locationId();
    public void realmSet$locationId(Integer value);
    public Person realmGet$owner();
    public void realmSet$owner(Person value);
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    public Date realmGet$predictedEndDate();
    public void realmSet$predictedEndDate(Date value);
    public Boolean realmGet$showInAtr();
    public void realmSet$showInAtr(Boolean value);
    public Integer realmGet$blockNr();
    public void realmSet$blockNr(Integer value);
    public Integer realmGet$orderNr();
    public void realmSet$orderNr(Integer value);
    public Integer realmGet$checkListId();
    public void realmSet$checkListId(Integer value);
    public Vehicle realmGet$vehicle();
    public void realmSet$vehicle(Vehicle value);
    public String realmGet$damage();
    public void realmSet$damage(String value);
    public String realmGet$repairDesc();
    public void realmSet$repairDesc(String value);
    public Status realmGet$status();
    public void realmSet$status(Status value);
    public String realmGet$damageMileage();
    public void realmSet$damageMileage(String value);
    public String realmGet$mileage();
    public void realmSet$mileage(String value);
    public ExternVwGroupesFile realmGet$externVwGroupesFile();
    public void realmSet$externVwGroupesFile(ExternVwGroupesFile value);
    public int realmGet$externVwGroupesFileId();
    public void realmSet$externVwGroupesFileId(int value);
    public CustomField realmGet$customField();
    public void realmSet$customField(CustomField value);
    public boolean realmGet$hasUnreadCommunications();
    public void realmSet$hasUnreadCommunications(boolean value);
    public RealmList<FileAdmin> realmGet$fileAdmins();
    public void realmSet$fileAdmins(RealmList<FileAdmin> value);
    public Integer realmGet$personnelId();
    public void realmSet$personnelId(Integer value);
    public boolean realmGet$onlyInPlanning();
    public void realmSet$onlyInPlanning(boolean value);
    public RealmList<Estimation> realmGet$estimations();
    public void realmSet$estimations(RealmList<Estimation> value);
    public Integer realmGet$agentId();
    public void realmSet$agentId(Integer value);
    public Agent realmGet$agent();
    public void realmSet$agent(Agent value);
    public Date realmGet$dateIn();
    public void realmSet$dateIn(Date value);
    public Logistics realmGet$logistics();
    public void realmSet$logistics(Logistics value);
    public boolean realmGet$clientIsWaiting();
    public void realmSet$clientIsWaiting(boolean value);
}
