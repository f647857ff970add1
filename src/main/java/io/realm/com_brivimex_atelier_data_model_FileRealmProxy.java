/*
 * Maps the File model onto one row of a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys that FileColumnInfo looks up
 * once. Seven fields are single links to other model objects and two are lists of links; the rest
 * are scalar columns, four of them non-nullable primitives. The static methods move whole objects
 * in and out of the database: copyOrUpdate picks copy (new row) or update (overwrite the row
 * matched by id), insertOrUpdate writes through native table calls, and createDetachedCopy builds
 * unmanaged File instances down to a depth limit. These walk linked objects through the proxy of
 * each linked type and share a cache map, so linked objects already handled are reused; accessors
 * need realm$injectObjectContext to have filled columnInfo and proxyState first.
 */
package io.realm;

import com.brivimex.atelier.data.model.Agent;
import com.brivimex.atelier.data.model.CustomField;
import com.brivimex.atelier.data.model.Estimation;
import com.brivimex.atelier.data.model.ExternVwGroupesFile;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Logistics;
import com.brivimex.atelier.data.model.Person;
import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.data.model.Vehicle;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public class com_brivimex_atelier_data_model_FileRealmProxy extends File
    implements RealmObjectProxy {

    /**
     * Holds the column key of each File property, resolved by name from the live schema, so
     * accessors can index the row without string lookups. copy overwrites every key of one
     * instance with another's, field by field; a property added to this class must be added both
     * to the constructor and to copy, or that key stays stale after a copy.
     */
    static final class FileColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field is a column key as reported by the schema rather than a fixed
         * position, so its value only has meaning for the schema it was read from.
         */
        long idIndex;
        long locationIdIndex;
        long ownerIndex;
        long ownerIdIndex;
        long predictedEndDateIndex;
        long showInAtrIndex;
        long blockNrIndex;
        long orderNrIndex;
        long checkListIdIndex;
        long vehicleIndex;
        long damageIndex;
        long repairDescIndex;
        long statusIndex;
        long damageMileageIndex;
        long mileageIndex;
        long externVwGroupesFileIndex;
        long externVwGroupesFileIdIndex;
        long customFieldIndex;
        long hasUnreadCommunicationsIndex;
        long fileAdminsIndex;
        long personnelIdIndex;
        long onlyInPlanningIndex;
        long estimationsIndex;
        long agentIdIndex;
        long agentIndex;
        long dateInIndex;
        long logisticsIndex;
        long clientIsWaitingIndex;
        /**
         * Highest column key of the File table; copy and update pass it to OsObjectBuilder
         * together with the table.
         */
        long maxColumnIndexValue;

        /**
         * Looks up every File column by property name in the File object schema. addColumnDetails
         * receives each property under its Java name and its stored name, which are the same
         * string here, and returns that column's key.
         */
        FileColumnInfo(OsSchemaInfo schemaInfo) {
            // 28 matches the number of addColumnDetails calls below and the property count
            // declared in createExpectedObjectSchemaInfo; adding a field changes all three.
            super(28);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("File");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.locationIdIndex = addColumnDetails("locationId", "locationId", objectSchemaInfo);
            this.ownerIndex = addColumnDetails("owner", "owner", objectSchemaInfo);
            this.ownerIdIndex = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.predictedEndDateIndex = addColumnDetails("predictedEndDate", "predictedEndDate", objectSchemaInfo);
            this.showInAtrIndex = addColumnDetails("showInAtr", "showInAtr", objectSchemaInfo);
            this.blockNrIndex = addColumnDetails("blockNr", "blockNr", objectSchemaInfo);
            this.orderNrIndex = addColumnDetails("orderNr", "orderNr", objectSchemaInfo);
            this.checkListIdIndex = addColumnDetails("checkListId", "checkListId", objectSchemaInfo);
            this.vehicleIndex = addColumnDetails("vehicle", "vehicle", objectSchemaInfo);
            this.damageIndex = addColumnDetails("damage", "damage", objectSchemaInfo);
            this.repairDescIndex = addColumnDetails("repairDesc", "repairDesc", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.damageMileageIndex = addColumnDetails("damageMileage", "damageMileage", objectSchemaInfo);
            this.mileageIndex = addColumnDetails("mileage", "mileage", objectSchemaInfo);
            this.externVwGroupesFileIndex = addColumnDetails("externVwGroupesFile", "externVwGroupesFile", objectSchemaInfo);
            this.externVwGroupesFileIdIndex = addColumnDetails("externVwGroupesFileId", "externVwGroupesFileId", objectSchemaInfo);
            this.customFieldIndex = addColumnDetails("customField", "customField", objectSchemaInfo);
            this.hasUnreadCommunicationsIndex = addColumnDetails("hasUnreadCommunications", "hasUnreadCommunications", objectSchemaInfo);
            this.fileAdminsIndex = addColumnDetails("fileAdmins", "fileAdmins", objectSchemaInfo);
            this.personnelIdIndex = addColumnDetails("personnelId", "personnelId", objectSchemaInfo);
            this.onlyInPlanningIndex = addColumnDetails("onlyInPlanning", "onlyInPlanning", objectSchemaInfo);
            this.estimationsIndex = addColumnDetails("estimations", "estimations", objectSchemaInfo);
            this.agentIdIndex = addColumnDetails("agentId", "agentId", objectSchemaInfo);
            this.agentIndex = addColumnDetails("agent", "agent", objectSchemaInfo);
            this.dateInIndex = addColumnDetails("dateIn", "dateIn", objectSchemaInfo);
            this.logisticsIndex = addColumnDetails("logistics", "logistics", objectSchemaInfo);
            this.clientIsWaitingIndex = addColumnDetails("clientIsWaiting", "clientIsWaiting", objectSchemaInfo);
            // Taken from the schema itself after all columns are registered, not computed from the
            // keys above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Both casts throw ClassCastException if either argument is some other ColumnInfo
         * subclass. maxColumnIndexValue is copied as well, so builders created from dst afterwards
         * use the source's bound.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FileColumnInfo src = (FileColumnInfo) rawSrc;
            final FileColumnInfo dst = (FileColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.locationIdIndex = src.locationIdIndex;
            dst.ownerIndex = src.ownerIndex;
            dst.ownerIdIndex = src.ownerIdIndex;
            dst.predictedEndDateIndex = src.predictedEndDateIndex;
            dst.showInAtrIndex = src.showInAtrIndex;
            dst.blockNrIndex = src.blockNrIndex;
            dst.orderNrIndex = src.orderNrIndex;
            dst.checkListIdIndex = src.checkListIdIndex;
            dst.vehicleIndex = src.vehicleIndex;
            dst.damageIndex = src.damageIndex;
            dst.repairDescIndex = src.repairDescIndex;
            dst.statusIndex = src.statusIndex;
            dst.damageMileageIndex = src.damageMileageIndex;
            dst.mileageIndex = src.mileageIndex;
            dst.externVwGroupesFileIndex = src.externVwGroupesFileIndex;
            dst.externVwGroupesFileIdIndex = src.externVwGroupesFileIdIndex;
            dst.customFieldIndex = src.customFieldIndex;
            dst.hasUnreadCommunicationsIndex = src.hasUnreadCommunicationsIndex;
            dst.fileAdminsIndex = src.fileAdminsIndex;
            dst.personnelIdIndex = src.personnelIdIndex;
            dst.onlyInPlanningIndex = src.onlyInPlanningIndex;
            dst.estimationsIndex = src.estimationsIndex;
            dst.agentIdIndex = src.agentIdIndex;
            dst.agentIndex = src.agentIndex;
            dst.dateInIndex = src.dateInIndex;
            dst.logisticsIndex = src.logisticsIndex;
            dst.clientIsWaitingIndex = src.clientIsWaitingIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; it declares the columns, types, nullability and link
     * targets this class expects, and getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this object's table, taken from the object context in
     * realm$injectObjectContext; null until then, so every accessor depends on that call having
     * run.
     */
    private FileColumnInfo columnInfo;
    /**
     * Binds this object to its Realm and row; its null check in realm$injectObjectContext is what
     * limits that method to a single run.
     */
    private ProxyState<File> proxyState;
    /**
     * Wrapper over the fileAdmins link list, built on the first read by realmGet$fileAdmins and
     * returned by later reads; estimationsRealmList below plays the same role for estimations.
     */
    private RealmList<FileAdmin> fileAdminsRealmList;
    private RealmList<Estimation> estimationsRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must have set it before this
     * runs. Until setConstructionFinished is called, setters take their isUnderConstruction
     * branch, which is how values assigned while the object is being built are handled as
     * defaults. After that call, setters write directly to the row.
     */
    com_brivimex_atelier_data_model_FileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names that the
     * caller put in the thread-local object context. newProxyInstance and copyOrUpdate fill that
     * context right before creating a proxy and clear it afterwards, so the values always come
     * from the object creation now running on this thread.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so a later context on this thread cannot swap the row or
        // columns of an object that is already bound.
        if (this.proxyState != null) {
            return;
        }
        // objectContext is per thread. The cast to FileColumnInfo holds because the callers shown
        // set the context with File's column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<File>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The primary key is a nullable INTEGER, so an empty cell returns null rather than 0.
     * Otherwise the stored long is narrowed to int; for example, 1042L becomes 1042.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        // Every accessor begins with this check, so a closed Realm or a call from the wrong thread
        // fails here, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The key is fixed once the row exists. During construction the value is dropped, so an
     * initializer cannot clash with the key the row was created with; after construction, every
     * call fails.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so a closed Realm reports that problem instead of the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same null handling as realmGet$id. locationId is a nullable INTEGER column, so a stored null
     * and a stored 0 stay distinct.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$locationId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.locationIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.locationIdIndex);
    }

    /**
     * Two paths share this setter. While the object is still being built, the value counts as a
     * default and is written only if the context accepts defaults. After construction it is a
     * plain write on a valid Realm.
     */
    public void realmSet$locationId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults rejected, initializer values are ignored, so they cannot overwrite
            // data the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction, writes go through the table with a trailing true that marks the
            // value as a default. This differs from the Row writes used after construction.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationIdIndex, row.getIndex(), true);
            } else {
                // The Integer is unboxed and widened: 7 is stored as 7L, and realmGet$locationId
                // narrows it back to 7.
                row.getTable().setLong(columnInfo.locationIdIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        // After construction, a null clears the cell instead of storing 0.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.locationIdIndex, (long) value);
        }
    }

    /**
     * Returns a managed Person built from the linked row key, or null when the link is empty. This
     * class keeps no cached reference for single links, unlike the two list fields, so each call
     * goes back to the row.
     */
    public Person realmGet$owner() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.ownerIndex)) {
            return null;
        }
        // The false and the empty list give the returned Person no default values and no excluded
        // fields.
        return proxyState.getRealm$realm().get(Person.class, proxyState.getRow$realm().getLink(columnInfo.ownerIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, an unmanaged Person is first copied into the Realm so the link can
     * point at a real row. After construction the caller must pass null or a managed object, and
     * checkValidObject checks whatever is passed.
     */
    public void realmSet$owner(Person value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the context's excluded set keeps whatever the row already links to,
            // even when defaults are accepted.
            if (proxyState.getExcludeFields$realm().contains("owner")) {
                return;
            }
            // A managed value is linked as it is. Only an unmanaged value is copied first, and the
            // copy, not the caller's object, is what gets linked.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.ownerIndex);
            } else {
                // Only the target's row index is stored, taken from its proxy state, and the write
                // is flagged as a default, as in the scalar setters.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.ownerIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            // Null clears the link; the Person row it pointed to stays in its table.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.ownerIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.ownerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * There is no isNull check here; whatever getString yields is returned as it is, so an empty
     * cell comes back as null.
     */
    public String realmGet$ownerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownerIdIndex);
    }

    /**
     * Same two-phase pattern as realmSet$locationId, using setString for non-null values. An empty
     * string is stored as an empty string and is not treated as null.
     */
    public void realmSet$ownerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ownerIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownerIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ownerIdIndex, value);
        }
    }

    /**
     * An empty cell returns null; otherwise the stored timestamp is returned as a Date.
     */
    public Date realmGet$predictedEndDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.predictedEndDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.predictedEndDateIndex);
    }

    /**
     * Same pattern as the other nullable setters. insertOrUpdate fills this same column from
     * Date.getTime, the milliseconds since the epoch.
     */
    public void realmSet$predictedEndDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.predictedEndDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.predictedEndDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.predictedEndDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.predictedEndDateIndex, value);
        }
    }

    /**
     * Nullable BOOLEAN, so there are three states: null, true and false. toString prints the
     * literal "null" for the first.
     */
    public Boolean realmGet$showInAtr() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.showInAtrIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showInAtrIndex);
    }

    /**
     * The Boolean is unboxed only on the non-null path, so passing null never throws a
     * NullPointerException here.
     */
    public void realmSet$showInAtr(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.showInAtrIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.showInAtrIndex, row.getIndex(), (boolean) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.showInAtrIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.showInAtrIndex, (boolean) value);
        }
    }

    /**
     * blockNr, orderNr and checkListId below follow the same nullable INTEGER pattern as
     * locationId; only the column key differs.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$blockNr() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.blockNrIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.blockNrIndex);
    }

    /**
     * A null clears the cell. For example, setting 12 and then null makes realmGet$blockNr return
     * null, not 12 and not 0.
     */
    public void realmSet$blockNr(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blockNrIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.blockNrIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockNrIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.blockNrIndex, (long) value);
        }
    }

    /**
     * Reads orderNrIndex; null and zero stay distinguishable.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$orderNr() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.orderNrIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderNrIndex);
    }

    /**
     * Writes made during construction depend on getAcceptDefaultValue$realm. When it is false, an
     * initializer value for orderNr never reaches the row.
     */
    public void realmSet$orderNr(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderNrIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.orderNrIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderNrIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.orderNrIndex, (long) value);
        }
    }

    /**
     * Returns null for an empty cell; a stored 300 comes back as Integer 300.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$checkListId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.checkListIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.checkListIdIndex);
    }

    /**
     * Writes checkListIdIndex through the table during construction and through the row
     * afterwards.
     */
    public void realmSet$checkListId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checkListIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.checkListIdIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checkListIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.checkListIdIndex, (long) value);
        }
    }

    /**
     * Resolves the vehicle link to a managed Vehicle on each call, or returns null when the link
     * is empty.
     */
    public Vehicle realmGet$vehicle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.vehicleIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Vehicle.class, proxyState.getRow$realm().getLink(columnInfo.vehicleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same construction-time and post-construction paths as realmSet$owner, skipped when the
     * excluded field names contain "vehicle".
     */
    public void realmSet$vehicle(Vehicle value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("vehicle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.vehicleIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.vehicleIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.vehicleIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.vehicleIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable STRING column, returned directly.
     */
    public String realmGet$damage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.damageIndex);
    }

    /**
     * Null leads to setNull on both paths, so the damage text can be cleared at any stage.
     */
    public void realmSet$damage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.damageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.damageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.damageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.damageIndex, value);
        }
    }

    /**
     * Read with no extra null check, like realmGet$damage.
     */
    public String realmGet$repairDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.repairDescIndex);
    }

    /**
     * The column is nullable, so null may be passed both during and after construction.
     */
    public void realmSet$repairDesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.repairDescIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.repairDescIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.repairDescIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.repairDescIndex, value);
        }
    }

    /**
     * Link to a Status row; an empty link returns null.
     */
    public Status realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.statusIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Status.class, proxyState.getRow$realm().getLink(columnInfo.statusIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, an unmanaged Status is copied into the Realm before it is linked. After
     * construction, only null or a valid object is accepted.
     */
    public void realmSet$status(Status value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("status")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.statusIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.statusIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.statusIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.statusIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Stored as a STRING, so a value such as "120000" comes back as the same text, not as a
     * number.
     */
    public String realmGet$damageMileage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.damageMileageIndex);
    }

    /**
     * A plain text write; no numeric parsing takes place.
     */
    public void realmSet$damageMileage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.damageMileageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.damageMileageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.damageMileageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.damageMileageIndex, value);
        }
    }

    /**
     * mileage uses the same string pattern as damageMileage.
     */
    public String realmGet$mileage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mileageIndex);
    }

    /**
     * Text write on the mileage column, with the same two paths as the other string setters.
     */
    public void realmSet$mileage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mileageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mileageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mileageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mileageIndex, value);
        }
    }

    /**
     * Link getter; returns null when the externVwGroupesFile link is empty.
     */
    public ExternVwGroupesFile realmGet$externVwGroupesFile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.externVwGroupesFileIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ExternVwGroupesFile.class, proxyState.getRow$realm().getLink(columnInfo.externVwGroupesFileIndex), false, Collections.<String>emptyList());
    }

    /**
     * Skipped when the excluded set contains "externVwGroupesFile"; otherwise the same
     * copy-then-link pattern as realmSet$owner.
     */
    public void realmSet$externVwGroupesFile(ExternVwGroupesFile value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("externVwGroupesFile")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.externVwGroupesFileIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.externVwGroupesFileIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.externVwGroupesFileIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.externVwGroupesFileIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Required INTEGER with a primitive return type, so there is no null branch: the schema
     * declares this column required.
     */
    public int realmGet$externVwGroupesFileId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.externVwGroupesFileIdIndex);
    }

    /**
     * The parameter is a primitive, so there is no null case. The int is widened to long for
     * storage; for example, -1 becomes -1L.
     */
    public void realmSet$externVwGroupesFileId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.externVwGroupesFileIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.externVwGroupesFileIdIndex, value);
    }

    /**
     * Returns the linked CustomField, or null when the link is empty.
     */
    public CustomField realmGet$customField() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.customFieldIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CustomField.class, proxyState.getRow$realm().getLink(columnInfo.customFieldIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same copy-then-link logic as realmSet$owner, skipped when "customField" is in the excluded
     * set.
     */
    public void realmSet$customField(CustomField value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("customField")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.customFieldIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.customFieldIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.customFieldIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.customFieldIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Required BOOLEAN, read straight into a primitive.
     */
    public boolean realmGet$hasUnreadCommunications() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasUnreadCommunicationsIndex);
    }

    /**
     * There is no null case. The value goes to the table flagged as a default during construction,
     * and to the row afterwards.
     */
    public void realmSet$hasUnreadCommunications(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hasUnreadCommunicationsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasUnreadCommunicationsIndex, value);
    }

    /**
     * After the first call, returns the same live RealmList on every call. It is backed by the
     * row's OsList, so changes made through it reach the row directly. The wrapper is the
     * fileAdminsRealmList field, which lives as long as this proxy.
     */
    public RealmList<FileAdmin> realmGet$fileAdmins() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (fileAdminsRealmList != null) {
            return fileAdminsRealmList;
        } else {
            // getModelList opens the native link list of this row's fileAdmins column; wrapping it
            // binds element access to the same Realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.fileAdminsIndex);
            fileAdminsRealmList = new RealmList<FileAdmin>(FileAdmin.class, osList, proxyState.getRealm$realm());
            return fileAdminsRealmList;
        }
    }

    /**
     * Replaces the whole fileAdmins list. Unlike the scalar setters, the construction branch does
     * not return. It first turns an unmanaged list into one whose items are managed, then falls
     * through to the same write code used after construction.
     */
    public void realmSet$fileAdmins(RealmList<FileAdmin> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fileAdmins")) {
                return;
            }
            // A managed list is used as it is; an unmanaged one is rebuilt item by item.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FileAdmin> original = value;
                value = new RealmList<FileAdmin>();
                for (FileAdmin item : original) {
                    // Null items and managed items are carried over unchanged, and every other
                    // item is copied into the Realm. For example, [managedA, newB] becomes
                    // [managedA, copy of newB].
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths reach this point, so the validity check also covers writes made during
        // construction.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.fileAdminsIndex);
        // When the new list has as many items as the stored one, links are overwritten position by
        // position. For example, 3 stored links and a 3-item value give three setRow calls and no
        // removal.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise the stored links are cleared first. For example, 3 stored links and a
            // 2-item value give removeAll and then two addRow calls; a null value leaves the list
            // empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable INTEGER, handled the same way as locationId.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$personnelId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.personnelIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.personnelIdIndex);
    }

    /**
     * Stores the Integer widened to long, or null; a later read narrows it back.
     */
    public void realmSet$personnelId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.personnelIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.personnelIdIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.personnelIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.personnelIdIndex, (long) value);
        }
    }

    /**
     * Required BOOLEAN; reads never yield null.
     */
    public boolean realmGet$onlyInPlanning() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.onlyInPlanningIndex);
    }

    /**
     * Primitive setter, following the same pattern as realmSet$hasUnreadCommunications.
     */
    public void realmSet$onlyInPlanning(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.onlyInPlanningIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.onlyInPlanningIndex, value);
    }

    /**
     * Builds the estimations wrapper on the first call and returns it afterwards, as
     * realmGet$fileAdmins does for its list.
     */
    public RealmList<Estimation> realmGet$estimations() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (estimationsRealmList != null) {
            return estimationsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.estimationsIndex);
            estimationsRealmList = new RealmList<Estimation>(Estimation.class, osList, proxyState.getRealm$realm());
            return estimationsRealmList;
        }
    }

    /**
     * Mirrors realmSet$fileAdmins for Estimation items, including the fall-through from the
     * construction branch into the shared write code.
     */
    public void realmSet$estimations(RealmList<Estimation> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("estimations")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Estimation> original = value;
                value = new RealmList<Estimation>();
                for (Estimation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.estimationsIndex);
        // The same size test applies. Equal sizes overwrite in place; any other size, or null,
        // clears and rebuilds. For example, 0 stored and 4 given takes the rebuild path with four
        // addRow calls, while 0 stored and an empty list given loops zero times.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable INTEGER. agentId is a plain column next to the agent link, and nothing in this
     * class keeps the two in step.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$agentId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.agentIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.agentIdIndex);
    }

    /**
     * Setting agentId leaves the agent link as it is, and realmSet$agent likewise leaves agentId
     * as it is.
     */
    public void realmSet$agentId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.agentIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.agentIdIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.agentIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.agentIdIndex, (long) value);
        }
    }

    /**
     * Resolves the agent link, or returns null when the link is empty.
     */
    public Agent realmGet$agent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.agentIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Agent.class, proxyState.getRow$realm().getLink(columnInfo.agentIndex), false, Collections.<String>emptyList());
    }

    /**
     * Copies then links during construction and links directly afterwards; skipped when "agent" is
     * in the excluded set.
     */
    public void realmSet$agent(Agent value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("agent")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.agentIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.agentIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.agentIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.agentIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable DATE, read the same way as predictedEndDate.
     */
    public Date realmGet$dateIn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateInIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateInIndex);
    }

    /**
     * Null clears the date; a non-null Date is stored as a timestamp.
     */
    public void realmSet$dateIn(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateInIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateInIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateInIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateInIndex, value);
        }
    }

    /**
     * Link getter for Logistics; returns null when the link is empty.
     */
    public Logistics realmGet$logistics() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.logisticsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Logistics.class, proxyState.getRow$realm().getLink(columnInfo.logisticsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same pattern as realmSet$owner, skipped when "logistics" is in the excluded set.
     */
    public void realmSet$logistics(Logistics value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("logistics")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.logisticsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.logisticsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.logisticsIndex);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.logisticsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Required BOOLEAN, read straight into a primitive.
     */
    public boolean realmGet$clientIsWaiting() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.clientIsWaitingIndex);
    }

    /**
     * The last of the four primitive setters; there is no null path.
     */
    public void realmSet$clientIsWaiting(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.clientIsWaitingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.clientIsWaitingIndex, value);
    }

    /**
     * Declares the File schema this class expects: 28 persisted properties and no computed ones,
     * listed in the same order in which FileColumnInfo registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("File", 28, 0);
        // id is the primary key, indexed and not required. That is why copyOrUpdate and
        // insertOrUpdate both treat a null id as a valid key to look up.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link properties name their target class instead of taking flags. OBJECT holds one row
        // key and LIST holds an ordered list of them.
        builder.addPersistedLinkProperty("owner", RealmFieldType.OBJECT, "Person");
        builder.addPersistedProperty("ownerId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("predictedEndDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("showInAtr", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("blockNr", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("orderNr", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("checkListId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("vehicle", RealmFieldType.OBJECT, "Vehicle");
        builder.addPersistedProperty("damage", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("repairDesc", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("status", RealmFieldType.OBJECT, "Status");
        builder.addPersistedProperty("damageMileage", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mileage", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("externVwGroupesFile", RealmFieldType.OBJECT, "ExternVwGroupesFile");
        // REQUIRED here matches the primitive int accessor. The other required columns are the
        // three primitive booleans.
        builder.addPersistedProperty("externVwGroupesFileId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("customField", RealmFieldType.OBJECT, "CustomField");
        builder.addPersistedProperty("hasUnreadCommunications", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // fileAdmins and estimations are the only LIST properties, and the only fields with
        // RealmList wrappers kept on the proxy.
        builder.addPersistedLinkProperty("fileAdmins", RealmFieldType.LIST, "FileAdmin");
        builder.addPersistedProperty("personnelId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("onlyInPlanning", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("estimations", RealmFieldType.LIST, "Estimation");
        builder.addPersistedProperty("agentId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("agent", RealmFieldType.OBJECT, "Agent");
        builder.addPersistedProperty("dateIn", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("logistics", RealmFieldType.OBJECT, "Logistics");
        builder.addPersistedProperty("clientIsWaiting", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new set of column keys for the given schema on every call.
     */
    public static FileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FileColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed proxy over row. The context is filled, the constructor picks it up through
     * realm$injectObjectContext, and then the context is cleared so the next object created on
     * this thread does not see this row.
     */
    private static com_brivimex_atelier_data_model_FileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are rejected and no fields are excluded, so values assigned while the File is
        // being built cannot overwrite what is already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(File.class), false, Collections.<String>emptyList());
        com_brivimex_atelier_data_model_FileRealmProxy obj = new com_brivimex_atelier_data_model_FileRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed File for object. A managed object from a Realm at the same path is
     * returned as it is, and an object already handled in this call tree comes from cache.
     * Otherwise, when update is set and a row with the same id exists, update overwrites that row;
     * in every other case copy creates a new row.
     */
    public static File copyOrUpdate(Realm realm, FileColumnInfo columnInfo, File object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object bound to a Realm on another thread is refused before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this database, so nothing
                // is copied. Objects from a Realm at a different path fall through and are copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // cache maps source objects to the managed results already produced, so a source reached
        // twice through links ends up as a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (File) cachedRealmObject;
        }

        com_brivimex_atelier_data_model_FileRealmProxy realmObject = null;
        // canUpdate starts as the caller's flag. It drops to false when no row with this id is
        // found, which turns an update request into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(File.class);
            long pkColumnIndex = columnInfo.idIndex;
            Number value = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // Because the key column is nullable, a null id is looked up as the row whose key cell
            // is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            // NO_MATCH signals that no row was found; any other value is the index of the existing
            // File row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context gives the new proxy the matched row with defaults rejected. The
                    // proxy goes into cache before update runs, so a later lookup of the same
                    // source object in this call tree gets this proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brivimex_atelier_data_model_FileRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in a finally block, so a failure while creating the proxy does not
                    // leave this row in the thread's context.
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // update overwrites the matched row. copy always creates a new row but still passes update
        // on, so linked objects can be matched by their own keys.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject. Scalar columns, including id, are gathered in an
     * OsObjectBuilder and written by one createNewObject call. Links and lists are then set one by
     * one on the resulting proxy, recursing into each linked type's copyOrUpdate with the same
     * update flag, cache and flags.
     */
    public static File copy(Realm realm, FileColumnInfo columnInfo, File newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again here because copy is public and can be called directly, not
        // only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (File) cachedRealmObject;
        }

        Table table = realm.getTable(File.class);
        // flags reach the builder unchanged; maxColumnIndexValue comes from the column info the
        // caller passed in.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.locationIdIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$locationId());
        builder.addString(columnInfo.ownerIdIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$ownerId());
        builder.addDate(columnInfo.predictedEndDateIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$predictedEndDate());
        builder.addBoolean(columnInfo.showInAtrIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$showInAtr());
        builder.addInteger(columnInfo.blockNrIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$blockNr());
        builder.addInteger(columnInfo.orderNrIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$orderNr());
        builder.addInteger(columnInfo.checkListIdIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$checkListId());
        builder.addString(columnInfo.damageIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$damage());
        builder.addString(columnInfo.repairDescIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$repairDesc());
        builder.addString(columnInfo.damageMileageIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$damageMileage());
        builder.addString(columnInfo.mileageIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$mileage());
        builder.addInteger(columnInfo.externVwGroupesFileIdIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$externVwGroupesFileId());
        builder.addBoolean(columnInfo.hasUnreadCommunicationsIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$hasUnreadCommunications());
        builder.addInteger(columnInfo.personnelIdIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$personnelId());
        builder.addBoolean(columnInfo.onlyInPlanningIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$onlyInPlanning());
        builder.addInteger(columnInfo.agentIdIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$agentId());
        builder.addDate(columnInfo.dateInIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$dateIn());
        builder.addBoolean(columnInfo.clientIsWaitingIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject).realmGet$clientIsWaiting());

        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        // The proxy is built over the new row, and its construction is finished when
        // newProxyInstance returns, so the link setters below take their direct-write path.
        com_brivimex_atelier_data_model_FileRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Because this proxy is cached before the links are filled, a linked object that points
        // back at this File finds it in cache instead of copying the File again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        File realmObjectSource = newObject;
        com_brivimex_atelier_data_model_FileRealmProxy realmObjectCopy2 = realmObjectCopy;

        // Each single link makes the same three-way choice: null clears the link, a cached copy is
        // reused, and otherwise the linked object is first copied or updated into this Realm
        // through its own proxy.
        Person ownerObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$owner();
        if (ownerObj == null) {
            realmObjectCopy2.realmSet$owner(null);
        } else {
            Person cacheowner = (Person) cache.get(ownerObj);
            if (cacheowner != null) {
                realmObjectCopy2.realmSet$owner(cacheowner);
            } else {
                // Person's column info is taken from this Realm's schema, because the
                // FileColumnInfo passed in only covers File's columns.
                realmObjectCopy2.realmSet$owner(com_brivimex_atelier_data_model_PersonRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_PersonRealmProxy.PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), ownerObj, update, cache, flags));
            }
        }

        Vehicle vehicleObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$vehicle();
        if (vehicleObj == null) {
            realmObjectCopy2.realmSet$vehicle(null);
        } else {
            Vehicle cachevehicle = (Vehicle) cache.get(vehicleObj);
            if (cachevehicle != null) {
                realmObjectCopy2.realmSet$vehicle(cachevehicle);
            } else {
                realmObjectCopy2.realmSet$vehicle(com_brivimex_atelier_data_model_VehicleRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_VehicleRealmProxy.VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class), vehicleObj, update, cache, flags));
            }
        }

        Status statusObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$status();
        if (statusObj == null) {
            realmObjectCopy2.realmSet$status(null);
        } else {
            Status cachestatus = (Status) cache.get(statusObj);
            if (cachestatus != null) {
                realmObjectCopy2.realmSet$status(cachestatus);
            } else {
                realmObjectCopy2.realmSet$status(com_brivimex_atelier_data_model_StatusRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), statusObj, update, cache, flags));
            }
        }

        ExternVwGroupesFile externVwGroupesFileObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$externVwGroupesFile();
        if (externVwGroupesFileObj == null) {
            realmObjectCopy2.realmSet$externVwGroupesFile(null);
        } else {
            ExternVwGroupesFile cacheexternVwGroupesFile = (ExternVwGroupesFile) cache.get(externVwGroupesFileObj);
            if (cacheexternVwGroupesFile != null) {
                realmObjectCopy2.realmSet$externVwGroupesFile(cacheexternVwGroupesFile);
            } else {
                realmObjectCopy2.realmSet$externVwGroupesFile(com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.ExternVwGroupesFileColumnInfo) realm.getSchema().getColumnInfo(ExternVwGroupesFile.class), externVwGroupesFileObj, update, cache, flags));
            }
        }

        CustomField customFieldObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$customField();
        if (customFieldObj == null) {
            realmObjectCopy2.realmSet$customField(null);
        } else {
            CustomField cachecustomField = (CustomField) cache.get(customFieldObj);
            if (cachecustomField != null) {
                realmObjectCopy2.realmSet$customField(cachecustomField);
            } else {
                realmObjectCopy2.realmSet$customField(com_brivimex_atelier_data_model_CustomFieldRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class), customFieldObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list untouched instead of clearing it.
        RealmList<FileAdmin> fileAdminsList = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$fileAdmins();
        if (fileAdminsList != null) {
            RealmList<FileAdmin> fileAdminsRealmList = realmObjectCopy2.realmGet$fileAdmins();
            // The new row's list is cleared before items are appended, so it ends up holding
            // exactly the source items, in source order.
            fileAdminsRealmList.clear();
            // Each item is resolved like a single link, either from a cached copy or from a fresh
            // copyOrUpdate result, and duplicates in the source resolve to whatever cache holds
            // for them.
            for (int i = 0; i < fileAdminsList.size(); i++) {
                FileAdmin fileAdminsItem = fileAdminsList.get(i);
                FileAdmin cachefileAdmins = (FileAdmin) cache.get(fileAdminsItem);
                if (cachefileAdmins != null) {
                    fileAdminsRealmList.add(cachefileAdmins);
                } else {
                    fileAdminsRealmList.add(com_brivimex_atelier_data_model_FileAdminRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_FileAdminRealmProxy.FileAdminColumnInfo) realm.getSchema().getColumnInfo(FileAdmin.class), fileAdminsItem, update, cache, flags));
                }
            }
        }

        // estimations is copied the same way as fileAdmins; a null source list again leaves the
        // target list as it was created.
        RealmList<Estimation> estimationsList = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$estimations();
        if (estimationsList != null) {
            RealmList<Estimation> estimationsRealmList = realmObjectCopy2.realmGet$estimations();
            estimationsRealmList.clear();
            for (int i = 0; i < estimationsList.size(); i++) {
                Estimation estimationsItem = estimationsList.get(i);
                Estimation cacheestimations = (Estimation) cache.get(estimationsItem);
                if (cacheestimations != null) {
                    estimationsRealmList.add(cacheestimations);
                } else {
                    estimationsRealmList.add(com_brivimex_atelier_data_model_EstimationRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_EstimationRealmProxy.EstimationColumnInfo) realm.getSchema().getColumnInfo(Estimation.class), estimationsItem, update, cache, flags));
                }
            }
        }

        // The remaining links, agent and logistics, make the same three-way choice as owner.
        Agent agentObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$agent();
        if (agentObj == null) {
            realmObjectCopy2.realmSet$agent(null);
        } else {
            Agent cacheagent = (Agent) cache.get(agentObj);
            if (cacheagent != null) {
                realmObjectCopy2.realmSet$agent(cacheagent);
            } else {
                realmObjectCopy2.realmSet$agent(com_brivimex_atelier_data_model_AgentRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_AgentRealmProxy.AgentColumnInfo) realm.getSchema().getColumnInfo(Agent.class), agentObj, update, cache, flags));
            }
        }

        Logistics logisticsObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObjectSource).realmGet$logistics();
        if (logisticsObj == null) {
            realmObjectCopy2.realmSet$logistics(null);
        } else {
            Logistics cachelogistics = (Logistics) cache.get(logisticsObj);
            if (cachelogistics != null) {
                realmObjectCopy2.realmSet$logistics(cachelogistics);
            } else {
                realmObjectCopy2.realmSet$logistics(com_brivimex_atelier_data_model_LogisticsRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_LogisticsRealmProxy.LogisticsColumnInfo) realm.getSchema().getColumnInfo(Logistics.class), logisticsObj, update, cache, flags));
            }
        }

        // Returns the managed proxy, not newObject; callers must use the returned object to see
        // the stored row.
        return realmObjectCopy;
    }

    /**
     * Writes object straight into the table without building proxies and returns its row index. A
     * managed object from a Realm at this same path is returned by its row index and not written.
     * Otherwise the row with the same id is reused or created and every column is overwritten.
     * Linked objects are written through their own insertOrUpdate, and cache maps each handled
     * object to its row index.
     */
    public static long insertOrUpdate(Realm realm, File object, Map<RealmModel, Long> cache) {
        // A managed object from a Realm at a different path does not match this test; it is read
        // through its getters and written like an unmanaged one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(File.class);
        // Every write below goes through static Table.native* calls on this pointer rather than
        // through Row objects.
        long tableNativePtr = table.getNativePtr();
        FileColumnInfo columnInfo = (FileColumnInfo) realm.getSchema().getColumnInfo(File.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The id is read as a Number so that a null id can be told apart; a non-null id is looked
        // up as an int.
        Number primaryKeyValue = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id());
        }
        // If no row matches, a new row is created with this id as its key; if one matches, it is
        // overwritten field by field. This is how the one method covers both insert and update.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id());
        }
        // The row index is recorded before links are followed, so a linked object that leads back
        // to this File finds the index in cache instead of writing the File again.
        cache.put(object, rowIndex);
        Number realmGet$locationId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$locationId();
        if (realmGet$locationId != null) {
            // The trailing false marks these as ordinary writes rather than default values, unlike
            // the writes the setters make during construction.
            Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
        }

        // A linked Person that is already in cache is linked by its stored row index; otherwise it
        // is written first by Person's insertOrUpdate, which returns the index to link.
        Person ownerObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$owner();
        if (ownerObj != null) {
            Long cacheownerobj = cache.get(ownerObj);
            if (cacheownerobj == null) {
                cacheownerobj = com_brivimex_atelier_data_model_PersonRealmProxy.insertOrUpdate(realm, ownerObj, cache);
            }
            // Links store the target's row index. A null owner clears the link rather than keeping
            // the old one.
            Table.nativeSetLink(tableNativePtr, columnInfo.ownerIndex, rowIndex, cacheownerobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.ownerIndex, rowIndex);
        }
        String realmGet$ownerId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, false);
        }
        Date realmGet$predictedEndDate = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$predictedEndDate();
        if (realmGet$predictedEndDate != null) {
            // Dates are stored from getTime; for example, a Date 1000 ms after the epoch becomes
            // the timestamp 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.predictedEndDateIndex, rowIndex, realmGet$predictedEndDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.predictedEndDateIndex, rowIndex, false);
        }
        Boolean realmGet$showInAtr = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$showInAtr();
        if (realmGet$showInAtr != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showInAtrIndex, rowIndex, realmGet$showInAtr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showInAtrIndex, rowIndex, false);
        }
        Number realmGet$blockNr = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$blockNr();
        if (realmGet$blockNr != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.blockNrIndex, rowIndex, realmGet$blockNr.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockNrIndex, rowIndex, false);
        }
        Number realmGet$orderNr = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$orderNr();
        if (realmGet$orderNr != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.orderNrIndex, rowIndex, realmGet$orderNr.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderNrIndex, rowIndex, false);
        }
        Number realmGet$checkListId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$checkListId();
        if (realmGet$checkListId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.checkListIdIndex, rowIndex, realmGet$checkListId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkListIdIndex, rowIndex, false);
        }

        Vehicle vehicleObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$vehicle();
        if (vehicleObj != null) {
            Long cachevehicleobj = cache.get(vehicleObj);
            if (cachevehicleobj == null) {
                cachevehicleobj = com_brivimex_atelier_data_model_VehicleRealmProxy.insertOrUpdate(realm, vehicleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.vehicleIndex, rowIndex, cachevehicleobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.vehicleIndex, rowIndex);
        }
        String realmGet$damage = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$damage();
        if (realmGet$damage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.damageIndex, rowIndex, false);
        }
        String realmGet$repairDesc = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$repairDesc();
        if (realmGet$repairDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repairDescIndex, rowIndex, realmGet$repairDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repairDescIndex, rowIndex, false);
        }

        Status statusObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$status();
        if (statusObj != null) {
            Long cachestatusobj = cache.get(statusObj);
            if (cachestatusobj == null) {
                cachestatusobj = com_brivimex_atelier_data_model_StatusRealmProxy.insertOrUpdate(realm, statusObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.statusIndex, rowIndex, cachestatusobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.statusIndex, rowIndex);
        }
        String realmGet$damageMileage = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$damageMileage();
        if (realmGet$damageMileage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.damageMileageIndex, rowIndex, realmGet$damageMileage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.damageMileageIndex, rowIndex, false);
        }
        String realmGet$mileage = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$mileage();
        if (realmGet$mileage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mileageIndex, rowIndex, false);
        }

        ExternVwGroupesFile externVwGroupesFileObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$externVwGroupesFile();
        if (externVwGroupesFileObj != null) {
            Long cacheexternVwGroupesFileobj = cache.get(externVwGroupesFileObj);
            if (cacheexternVwGroupesFileobj == null) {
                cacheexternVwGroupesFileobj = com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.insertOrUpdate(realm, externVwGroupesFileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.externVwGroupesFileIndex, rowIndex, cacheexternVwGroupesFileobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.externVwGroupesFileIndex, rowIndex);
        }
        // Required int, written with no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.externVwGroupesFileIdIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$externVwGroupesFileId(), false);

        CustomField customFieldObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$customField();
        if (customFieldObj != null) {
            Long cachecustomFieldobj = cache.get(customFieldObj);
            if (cachecustomFieldobj == null) {
                cachecustomFieldobj = com_brivimex_atelier_data_model_CustomFieldRealmProxy.insertOrUpdate(realm, customFieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.customFieldIndex, rowIndex, cachecustomFieldobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.customFieldIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUnreadCommunicationsIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$hasUnreadCommunications(), false);

        // Opens an OsList over this row's fileAdmins column; for a newly created row it starts out
        // empty.
        OsList fileAdminsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fileAdminsIndex);
        RealmList<FileAdmin> fileAdminsList = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$fileAdmins();
        // Equal sizes overwrite links in place; for example, 2 stored links and 2 given items give
        // two setRow calls. Any other size, or a null source list, clears the stored list first,
        // so a null list leaves it empty.
        if (fileAdminsList != null && fileAdminsList.size() == fileAdminsOsList.size()) {
            // Replace all items in the list
            int objectCount = fileAdminsList.size();
            for (int i = 0; i < objectCount; i++) {
                FileAdmin fileAdminsItem = fileAdminsList.get(i);
                Long cachefileAdminsobj = cache.get(fileAdminsItem);
                if (cachefileAdminsobj == null) {
                    cachefileAdminsobj = com_brivimex_atelier_data_model_FileAdminRealmProxy.insertOrUpdate(realm, fileAdminsItem, cache);
                }
                fileAdminsOsList.setRow(i, cachefileAdminsobj);
            }
        } else {
            // Delete all of the existing links, then recreate all the links.
            fileAdminsOsList.removeAll();
            if (fileAdminsList != null) {
                for (FileAdmin fileAdminsItem : fileAdminsList) {
                    Long cachefileAdminsobj = cache.get(fileAdminsItem);
                    if (cachefileAdminsobj == null) {
                        cachefileAdminsobj = com_brivimex_atelier_data_model_FileAdminRealmProxy.insertOrUpdate(realm, fileAdminsItem, cache);
                    }
                    fileAdminsOsList.addRow(cachefileAdminsobj);
                }
            }
        }

        Number realmGet$personnelId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$personnelId();
        if (realmGet$personnelId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.personnelIdIndex, rowIndex, realmGet$personnelId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personnelIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.onlyInPlanningIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$onlyInPlanning(), false);

        OsList estimationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.estimationsIndex);
        RealmList<Estimation> estimationsList = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$estimations();
        if (estimationsList != null && estimationsList.size() == estimationsOsList.size()) {
            // Replace all items in the list
            int objectCount = estimationsList.size();
            for (int i = 0; i < objectCount; i++) {
                Estimation estimationsItem = estimationsList.get(i);
                Long cacheestimationsobj = cache.get(estimationsItem);
                if (cacheestimationsobj == null) {
                    cacheestimationsobj = com_brivimex_atelier_data_model_EstimationRealmProxy.insertOrUpdate(realm, estimationsItem, cache);
                }
                estimationsOsList.setRow(i, cacheestimationsobj);
            }
        } else {
            // Delete all of the existing links, then recreate all the links.
            estimationsOsList.removeAll();
            if (estimationsList != null) {
                for (Estimation estimationsItem : estimationsList) {
                    Long cacheestimationsobj = cache.get(estimationsItem);
                    if (cacheestimationsobj == null) {
                        cacheestimationsobj = com_brivimex_atelier_data_model_EstimationRealmProxy.insertOrUpdate(realm, estimationsItem, cache);
                    }
                    estimationsOsList.addRow(cacheestimationsobj);
                }
            }
        }

        Number realmGet$agentId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$agentId();
        if (realmGet$agentId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.agentIdIndex, rowIndex, realmGet$agentId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.agentIdIndex, rowIndex, false);
        }

        Agent agentObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$agent();
        if (agentObj != null) {
            Long cacheagentobj = cache.get(agentObj);
            if (cacheagentobj == null) {
                cacheagentobj = com_brivimex_atelier_data_model_AgentRealmProxy.insertOrUpdate(realm, agentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.agentIndex, rowIndex, cacheagentobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.agentIndex, rowIndex);
        }
        Date realmGet$dateIn = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$dateIn();
        if (realmGet$dateIn != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateInIndex, rowIndex, realmGet$dateIn.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateInIndex, rowIndex, false);
        }

        Logistics logisticsObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$logistics();
        if (logisticsObj != null) {
            Long cachelogisticsobj = cache.get(logisticsObj);
            if (cachelogisticsobj == null) {
                cachelogisticsobj = com_brivimex_atelier_data_model_LogisticsRealmProxy.insertOrUpdate(realm, logisticsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.logisticsIndex, rowIndex, cachelogisticsobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.logisticsIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.clientIsWaitingIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$clientIsWaiting(), false);
        // The index of the row just written, for a caller that needs to link to it.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table, pointer and column info are fetched once for the
     * whole batch, and each object then gets the same per-field writes as in the single-object
     * form. Objects already in cache are skipped, whether they are duplicates in objects or were
     * written as links of earlier items.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(File.class);
        long tableNativePtr = table.getNativePtr();
        FileColumnInfo columnInfo = (FileColumnInfo) realm.getSchema().getColumnInfo(File.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Because cached objects are skipped, an object that appears twice in the iterator is
            // written once, at its first occurrence.
            if (!cache.containsKey(object)) {
                // A managed object of this Realm path is only recorded in cache with its row
                // index, so later links to it resolve without writing it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Number primaryKeyValue = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$id());
                }
                // Recorded before the field writes so that links leading back to this object find
                // its row index, as in the single-object form.
                cache.put(object, rowIndex);
                Number realmGet$locationId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$locationId();
                if (realmGet$locationId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.locationIdIndex, rowIndex, realmGet$locationId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationIdIndex, rowIndex, false);
                }

                Person ownerObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$owner();
                if (ownerObj != null) {
                    Long cacheownerobj = cache.get(ownerObj);
                    if (cacheownerobj == null) {
                        cacheownerobj = com_brivimex_atelier_data_model_PersonRealmProxy.insertOrUpdate(realm, ownerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.ownerIndex, rowIndex, cacheownerobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.ownerIndex, rowIndex);
                }
                String realmGet$ownerId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$ownerId();
                if (realmGet$ownerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, false);
                }
                Date realmGet$predictedEndDate = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$predictedEndDate();
                if (realmGet$predictedEndDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.predictedEndDateIndex, rowIndex, realmGet$predictedEndDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.predictedEndDateIndex, rowIndex, false);
                }
                Boolean realmGet$showInAtr = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$showInAtr();
                if (realmGet$showInAtr != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.showInAtrIndex, rowIndex, realmGet$showInAtr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.showInAtrIndex, rowIndex, false);
                }
                Number realmGet$blockNr = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$blockNr();
                if (realmGet$blockNr != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.blockNrIndex, rowIndex, realmGet$blockNr.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.blockNrIndex, rowIndex, false);
                }
                Number realmGet$orderNr = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$orderNr();
                if (realmGet$orderNr != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderNrIndex, rowIndex, realmGet$orderNr.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderNrIndex, rowIndex, false);
                }
                Number realmGet$checkListId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$checkListId();
                if (realmGet$checkListId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.checkListIdIndex, rowIndex, realmGet$checkListId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkListIdIndex, rowIndex, false);
                }

                Vehicle vehicleObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$vehicle();
                if (vehicleObj != null) {
                    Long cachevehicleobj = cache.get(vehicleObj);
                    if (cachevehicleobj == null) {
                        cachevehicleobj = com_brivimex_atelier_data_model_VehicleRealmProxy.insertOrUpdate(realm, vehicleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.vehicleIndex, rowIndex, cachevehicleobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.vehicleIndex, rowIndex);
                }
                String realmGet$damage = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$damage();
                if (realmGet$damage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.damageIndex, rowIndex, realmGet$damage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.damageIndex, rowIndex, false);
                }
                String realmGet$repairDesc = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$repairDesc();
                if (realmGet$repairDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repairDescIndex, rowIndex, realmGet$repairDesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.repairDescIndex, rowIndex, false);
                }

                Status statusObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$status();
                if (statusObj != null) {
                    Long cachestatusobj = cache.get(statusObj);
                    if (cachestatusobj == null) {
                        cachestatusobj = com_brivimex_atelier_data_model_StatusRealmProxy.insertOrUpdate(realm, statusObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.statusIndex, rowIndex, cachestatusobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.statusIndex, rowIndex);
                }
                String realmGet$damageMileage = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$damageMileage();
                if (realmGet$damageMileage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.damageMileageIndex, rowIndex, realmGet$damageMileage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.damageMileageIndex, rowIndex, false);
                }
                String realmGet$mileage = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$mileage();
                if (realmGet$mileage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mileageIndex, rowIndex, realmGet$mileage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mileageIndex, rowIndex, false);
                }

                ExternVwGroupesFile externVwGroupesFileObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$externVwGroupesFile();
                if (externVwGroupesFileObj != null) {
                    Long cacheexternVwGroupesFileobj = cache.get(externVwGroupesFileObj);
                    if (cacheexternVwGroupesFileobj == null) {
                        cacheexternVwGroupesFileobj = com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.insertOrUpdate(realm, externVwGroupesFileObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.externVwGroupesFileIndex, rowIndex, cacheexternVwGroupesFileobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.externVwGroupesFileIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.externVwGroupesFileIdIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$externVwGroupesFileId(), false);

                CustomField customFieldObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$customField();
                if (customFieldObj != null) {
                    Long cachecustomFieldobj = cache.get(customFieldObj);
                    if (cachecustomFieldobj == null) {
                        cachecustomFieldobj = com_brivimex_atelier_data_model_CustomFieldRealmProxy.insertOrUpdate(realm, customFieldObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.customFieldIndex, rowIndex, cachecustomFieldobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.customFieldIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasUnreadCommunicationsIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$hasUnreadCommunications(), false);

                // List handling matches the single-object form: equal sizes overwrite in place;
                // otherwise the list is cleared and items are appended.
                OsList fileAdminsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fileAdminsIndex);
                RealmList<FileAdmin> fileAdminsList = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$fileAdmins();
                if (fileAdminsList != null && fileAdminsList.size() == fileAdminsOsList.size()) {
                    // Replace all items in the list
                    int objectCount = fileAdminsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        FileAdmin fileAdminsItem = fileAdminsList.get(i);
                        Long cachefileAdminsobj = cache.get(fileAdminsItem);
                        if (cachefileAdminsobj == null) {
                            cachefileAdminsobj = com_brivimex_atelier_data_model_FileAdminRealmProxy.insertOrUpdate(realm, fileAdminsItem, cache);
                        }
                        fileAdminsOsList.setRow(i, cachefileAdminsobj);
                    }
                } else {
                    // Delete all of the existing links, then recreate all the links.
                    fileAdminsOsList.removeAll();
                    if (fileAdminsList != null) {
                        for (FileAdmin fileAdminsItem : fileAdminsList) {
                            Long cachefileAdminsobj = cache.get(fileAdminsItem);
                            if (cachefileAdminsobj == null) {
                                cachefileAdminsobj = com_brivimex_atelier_data_model_FileAdminRealmProxy.insertOrUpdate(realm, fileAdminsItem, cache);
                            }
                            fileAdminsOsList.addRow(cachefileAdminsobj);
                        }
                    }
                }

                Number realmGet$personnelId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$personnelId();
                if (realmGet$personnelId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.personnelIdIndex, rowIndex, realmGet$personnelId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.personnelIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.onlyInPlanningIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$onlyInPlanning(), false);

                OsList estimationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.estimationsIndex);
                RealmList<Estimation> estimationsList = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$estimations();
                if (estimationsList != null && estimationsList.size() == estimationsOsList.size()) {
                    // Replace all items in the list
                    int objectCount = estimationsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Estimation estimationsItem = estimationsList.get(i);
                        Long cacheestimationsobj = cache.get(estimationsItem);
                        if (cacheestimationsobj == null) {
                            cacheestimationsobj = com_brivimex_atelier_data_model_EstimationRealmProxy.insertOrUpdate(realm, estimationsItem, cache);
                        }
                        estimationsOsList.setRow(i, cacheestimationsobj);
                    }
                } else {
                    // Delete all of the existing links, then recreate all the links.
                    estimationsOsList.removeAll();
                    if (estimationsList != null) {
                        for (Estimation estimationsItem : estimationsList) {
                            Long cacheestimationsobj = cache.get(estimationsItem);
                            if (cacheestimationsobj == null) {
                                cacheestimationsobj = com_brivimex_atelier_data_model_EstimationRealmProxy.insertOrUpdate(realm, estimationsItem, cache);
                            }
                            estimationsOsList.addRow(cacheestimationsobj);
                        }
                    }
                }

                Number realmGet$agentId = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$agentId();
                if (realmGet$agentId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.agentIdIndex, rowIndex, realmGet$agentId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.agentIdIndex, rowIndex, false);
                }

                Agent agentObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$agent();
                if (agentObj != null) {
                    Long cacheagentobj = cache.get(agentObj);
                    if (cacheagentobj == null) {
                        cacheagentobj = com_brivimex_atelier_data_model_AgentRealmProxy.insertOrUpdate(realm, agentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.agentIndex, rowIndex, cacheagentobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.agentIndex, rowIndex);
                }
                Date realmGet$dateIn = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$dateIn();
                if (realmGet$dateIn != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateInIndex, rowIndex, realmGet$dateIn.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateInIndex, rowIndex, false);
                }

                Logistics logisticsObj = ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$logistics();
                if (logisticsObj != null) {
                    Long cachelogisticsobj = cache.get(logisticsObj);
                    if (cachelogisticsobj == null) {
                        cachelogisticsobj = com_brivimex_atelier_data_model_LogisticsRealmProxy.insertOrUpdate(realm, logisticsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.logisticsIndex, rowIndex, cachelogisticsobj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.logisticsIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.clientIsWaitingIndex, rowIndex, ((com_brivimex_atelier_data_model_FileRealmProxyInterface) object).realmGet$clientIsWaiting(), false);
            }
        }
    }

    /**
     * Builds an unmanaged File from realmObject, copying links and lists down to maxDepth. cache
     * maps each managed object to its unmanaged copy and the shallowest depth at which it was
     * copied, so shared and cyclic references reuse one copy. For example, a File reached at a
     * currentDepth equal to maxDepth gets all its scalar fields but null lists.
     */
    public static File createDetachedCopy(File realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the caller gets null; this is how links past the
        // limit end up null in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        File unmanagedObject;
        // On the first visit the empty File is cached before its fields are filled, so a cycle
        // that leads back here returns this same instance.
        if (cachedObject == null) {
            unmanagedObject = new File();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth.
            if (currentDepth >= cachedObject.minDepth){
                return (File) cachedObject.object;
            }
            // Reuse the cached object and recursively update depth and data.
            unmanagedObject = (File) cachedObject.object;
            // Lowering minDepth lets this revisit fill the copy with links an earlier, deeper
            // visit had cut off. For example, if the object was first copied at depth 3 with
            // maxDepth 3, its lists were null; revisited at depth 1, they are now filled.
            cachedObject.minDepth = currentDepth;
        }
        com_brivimex_atelier_data_model_FileRealmProxyInterface unmanagedCopy = (com_brivimex_atelier_data_model_FileRealmProxyInterface) unmanagedObject;
        com_brivimex_atelier_data_model_FileRealmProxyInterface realmSource = (com_brivimex_atelier_data_model_FileRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$locationId(realmSource.realmGet$locationId());
        // Each single link is copied by the linked type's createDetachedCopy, which is passed
        // currentDepth + 1 and the shared cache.
        unmanagedCopy.realmSet$owner(com_brivimex_atelier_data_model_PersonRealmProxy.createDetachedCopy(realmSource.realmGet$owner(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$ownerId(realmSource.realmGet$ownerId());
        unmanagedCopy.realmSet$predictedEndDate(realmSource.realmGet$predictedEndDate());
        unmanagedCopy.realmSet$showInAtr(realmSource.realmGet$showInAtr());
        unmanagedCopy.realmSet$blockNr(realmSource.realmGet$blockNr());
        unmanagedCopy.realmSet$orderNr(realmSource.realmGet$orderNr());
        unmanagedCopy.realmSet$checkListId(realmSource.realmGet$checkListId());
        unmanagedCopy.realmSet$vehicle(com_brivimex_atelier_data_model_VehicleRealmProxy.createDetachedCopy(realmSource.realmGet$vehicle(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$damage(realmSource.realmGet$damage());
        unmanagedCopy.realmSet$repairDesc(realmSource.realmGet$repairDesc());
        unmanagedCopy.realmSet$status(com_brivimex_atelier_data_model_StatusRealmProxy.createDetachedCopy(realmSource.realmGet$status(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$damageMileage(realmSource.realmGet$damageMileage());
        unmanagedCopy.realmSet$mileage(realmSource.realmGet$mileage());
        unmanagedCopy.realmSet$externVwGroupesFile(com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.createDetachedCopy(realmSource.realmGet$externVwGroupesFile(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$externVwGroupesFileId(realmSource.realmGet$externVwGroupesFileId());
        unmanagedCopy.realmSet$customField(com_brivimex_atelier_data_model_CustomFieldRealmProxy.createDetachedCopy(realmSource.realmGet$customField(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$hasUnreadCommunications(realmSource.realmGet$hasUnreadCommunications());

        // Deep copy of fileAdmins
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are set to null rather than empty, so a cut-off list
            // differs from one that had no items.
            unmanagedCopy.realmSet$fileAdmins(null);
        } else {
            RealmList<FileAdmin> managedfileAdminsList = realmSource.realmGet$fileAdmins();
            RealmList<FileAdmin> unmanagedfileAdminsList = new RealmList<FileAdmin>();
            // The new list is attached before it is filled; items are appended as copies made at
            // currentDepth + 1.
            unmanagedCopy.realmSet$fileAdmins(unmanagedfileAdminsList);
            int nextDepth = currentDepth + 1;
            int size = managedfileAdminsList.size();
            for (int i = 0; i < size; i++) {
                // Items are copied in list order, so the unmanaged list keeps the managed order,
                // including any duplicates.
                FileAdmin item = com_brivimex_atelier_data_model_FileAdminRealmProxy.createDetachedCopy(managedfileAdminsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfileAdminsList.add(item);
            }
        }

        unmanagedCopy.realmSet$personnelId(realmSource.realmGet$personnelId());
        unmanagedCopy.realmSet$onlyInPlanning(realmSource.realmGet$onlyInPlanning());

        // Deep copy of estimations
        if (currentDepth == maxDepth) {
            // Same depth cut-off as for fileAdmins.
            unmanagedCopy.realmSet$estimations(null);
        } else {
            RealmList<Estimation> managedestimationsList = realmSource.realmGet$estimations();
            RealmList<Estimation> unmanagedestimationsList = new RealmList<Estimation>();
            unmanagedCopy.realmSet$estimations(unmanagedestimationsList);
            int nextDepth = currentDepth + 1;
            int size = managedestimationsList.size();
            for (int i = 0; i < size; i++) {
                Estimation item = com_brivimex_atelier_data_model_EstimationRealmProxy.createDetachedCopy(managedestimationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedestimationsList.add(item);
            }
        }

        unmanagedCopy.realmSet$agentId(realmSource.realmGet$agentId());
        unmanagedCopy.realmSet$agent(com_brivimex_atelier_data_model_AgentRealmProxy.createDetachedCopy(realmSource.realmGet$agent(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$dateIn(realmSource.realmGet$dateIn());
        unmanagedCopy.realmSet$logistics(com_brivimex_atelier_data_model_LogisticsRealmProxy.createDetachedCopy(realmSource.realmGet$logistics(), currentDepth + 1, maxDepth, cache));
        // At this point all 28 properties have been set; the returned object is a plain File
        // created with new, not bound to any Realm.
        unmanagedCopy.realmSet$clientIsWaiting(realmSource.realmGet$clientIsWaiting());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row from newObject and returns realmObject, the proxy that
     * copyOrUpdate created over that row. Every column, including id, is collected in one
     * OsObjectBuilder and written by updateExistingObject. Linked objects are resolved through
     * cache or through copyOrUpdate with update forced to true, so they also go through their own
     * update path where it applies.
     */
    static File update(Realm realm, FileColumnInfo columnInfo, File realmObject, File newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brivimex_atelier_data_model_FileRealmProxyInterface realmObjectSource = (com_brivimex_atelier_data_model_FileRealmProxyInterface) newObject;
        Table table = realm.getTable(File.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The id is added along with the other columns. It equals the matched row's key, because
        // that row was found by this very value.
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.locationIdIndex, realmObjectSource.realmGet$locationId());

        Person ownerObj = realmObjectSource.realmGet$owner();
        // A null link is recorded as null, so the stored link is cleared rather than kept.
        if (ownerObj == null) {
            builder.addNull(columnInfo.ownerIndex);
        } else {
            Person cacheowner = (Person) cache.get(ownerObj);
            if (cacheowner != null) {
                builder.addObject(columnInfo.ownerIndex, cacheowner);
            } else {
                // Unlike copy, update passes true here regardless of what the caller of
                // copyOrUpdate asked, since reaching update already means update was requested.
                builder.addObject(columnInfo.ownerIndex, com_brivimex_atelier_data_model_PersonRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_PersonRealmProxy.PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), ownerObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.ownerIdIndex, realmObjectSource.realmGet$ownerId());
        builder.addDate(columnInfo.predictedEndDateIndex, realmObjectSource.realmGet$predictedEndDate());
        builder.addBoolean(columnInfo.showInAtrIndex, realmObjectSource.realmGet$showInAtr());
        builder.addInteger(columnInfo.blockNrIndex, realmObjectSource.realmGet$blockNr());
        builder.addInteger(columnInfo.orderNrIndex, realmObjectSource.realmGet$orderNr());
        builder.addInteger(columnInfo.checkListIdIndex, realmObjectSource.realmGet$checkListId());

        Vehicle vehicleObj = realmObjectSource.realmGet$vehicle();
        if (vehicleObj == null) {
            builder.addNull(columnInfo.vehicleIndex);
        } else {
            Vehicle cachevehicle = (Vehicle) cache.get(vehicleObj);
            if (cachevehicle != null) {
                builder.addObject(columnInfo.vehicleIndex, cachevehicle);
            } else {
                builder.addObject(columnInfo.vehicleIndex, com_brivimex_atelier_data_model_VehicleRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_VehicleRealmProxy.VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class), vehicleObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.damageIndex, realmObjectSource.realmGet$damage());
        builder.addString(columnInfo.repairDescIndex, realmObjectSource.realmGet$repairDesc());

        Status statusObj = realmObjectSource.realmGet$status();
        if (statusObj == null) {
            builder.addNull(columnInfo.statusIndex);
        } else {
            Status cachestatus = (Status) cache.get(statusObj);
            if (cachestatus != null) {
                builder.addObject(columnInfo.statusIndex, cachestatus);
            } else {
                builder.addObject(columnInfo.statusIndex, com_brivimex_atelier_data_model_StatusRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), statusObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.damageMileageIndex, realmObjectSource.realmGet$damageMileage());
        builder.addString(columnInfo.mileageIndex, realmObjectSource.realmGet$mileage());

        ExternVwGroupesFile externVwGroupesFileObj = realmObjectSource.realmGet$externVwGroupesFile();
        if (externVwGroupesFileObj == null) {
            builder.addNull(columnInfo.externVwGroupesFileIndex);
        } else {
            ExternVwGroupesFile cacheexternVwGroupesFile = (ExternVwGroupesFile) cache.get(externVwGroupesFileObj);
            if (cacheexternVwGroupesFile != null) {
                builder.addObject(columnInfo.externVwGroupesFileIndex, cacheexternVwGroupesFile);
            } else {
                builder.addObject(columnInfo.externVwGroupesFileIndex, com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_ExternVwGroupesFileRealmProxy.ExternVwGroupesFileColumnInfo) realm.getSchema().getColumnInfo(ExternVwGroupesFile.class), externVwGroupesFileObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.externVwGroupesFileIdIndex, realmObjectSource.realmGet$externVwGroupesFileId());

        CustomField customFieldObj = realmObjectSource.realmGet$customField();
        if (customFieldObj == null) {
            builder.addNull(columnInfo.customFieldIndex);
        } else {
            CustomField cachecustomField = (CustomField) cache.get(customFieldObj);
            if (cachecustomField != null) {
                builder.addObject(columnInfo.customFieldIndex, cachecustomField);
            } else {
                builder.addObject(columnInfo.customFieldIndex, com_brivimex_atelier_data_model_CustomFieldRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class), customFieldObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.hasUnreadCommunicationsIndex, realmObjectSource.realmGet$hasUnreadCommunications());

        // Each list is rebuilt as a new RealmList of managed items and handed to the builder as
        // the full new content of the column.
        RealmList<FileAdmin> fileAdminsList = realmObjectSource.realmGet$fileAdmins();
        if (fileAdminsList != null) {
            RealmList<FileAdmin> fileAdminsManagedCopy = new RealmList<FileAdmin>();
            for (int i = 0; i < fileAdminsList.size(); i++) {
                FileAdmin fileAdminsItem = fileAdminsList.get(i);
                FileAdmin cachefileAdmins = (FileAdmin) cache.get(fileAdminsItem);
                if (cachefileAdmins != null) {
                    fileAdminsManagedCopy.add(cachefileAdmins);
                } else {
                    fileAdminsManagedCopy.add(com_brivimex_atelier_data_model_FileAdminRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_FileAdminRealmProxy.FileAdminColumnInfo) realm.getSchema().getColumnInfo(FileAdmin.class), fileAdminsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.fileAdminsIndex, fileAdminsManagedCopy);
        } else {
            // A null source list is sent as an empty list, so the stored fileAdmins end up empty.
            builder.addObjectList(columnInfo.fileAdminsIndex, new RealmList<FileAdmin>());
        }
        builder.addInteger(columnInfo.personnelIdIndex, realmObjectSource.realmGet$personnelId());
        builder.addBoolean(columnInfo.onlyInPlanningIndex, realmObjectSource.realmGet$onlyInPlanning());

        RealmList<Estimation> estimationsList = realmObjectSource.realmGet$estimations();
        if (estimationsList != null) {
            RealmList<Estimation> estimationsManagedCopy = new RealmList<Estimation>();
            for (int i = 0; i < estimationsList.size(); i++) {
                Estimation estimationsItem = estimationsList.get(i);
                Estimation cacheestimations = (Estimation) cache.get(estimationsItem);
                if (cacheestimations != null) {
                    estimationsManagedCopy.add(cacheestimations);
                } else {
                    estimationsManagedCopy.add(com_brivimex_atelier_data_model_EstimationRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_EstimationRealmProxy.EstimationColumnInfo) realm.getSchema().getColumnInfo(Estimation.class), estimationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.estimationsIndex, estimationsManagedCopy);
        } else {
            builder.addObjectList(columnInfo.estimationsIndex, new RealmList<Estimation>());
        }
        builder.addInteger(columnInfo.agentIdIndex, realmObjectSource.realmGet$agentId());

        Agent agentObj = realmObjectSource.realmGet$agent();
        if (agentObj == null) {
            builder.addNull(columnInfo.agentIndex);
        } else {
            Agent cacheagent = (Agent) cache.get(agentObj);
            if (cacheagent != null) {
                builder.addObject(columnInfo.agentIndex, cacheagent);
            } else {
                builder.addObject(columnInfo.agentIndex, com_brivimex_atelier_data_model_AgentRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_AgentRealmProxy.AgentColumnInfo) realm.getSchema().getColumnInfo(Agent.class), agentObj, true, cache, flags));
            }
        }
        builder.addDate(columnInfo.dateInIndex, realmObjectSource.realmGet$dateIn());

        Logistics logisticsObj = realmObjectSource.realmGet$logistics();
        if (logisticsObj == null) {
            builder.addNull(columnInfo.logisticsIndex);
        } else {
            Logistics cachelogistics = (Logistics) cache.get(logisticsObj);
            if (cachelogistics != null) {
                builder.addObject(columnInfo.logisticsIndex, cachelogistics);
            } else {
                builder.addObject(columnInfo.logisticsIndex, com_brivimex_atelier_data_model_LogisticsRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_LogisticsRealmProxy.LogisticsColumnInfo) realm.getSchema().getColumnInfo(Logistics.class), logisticsObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.clientIsWaitingIndex, realmObjectSource.realmGet$clientIsWaiting());

        // Nothing is written to the row until this call; it applies all the values gathered above.
        builder.updateExistingObject();
        // realmObject is returned rather than newObject, so the caller gets the managed view of
        // the updated row.
        return realmObject;
    }

    /**
     * Produces a one-line dump such as File = proxy[{id:7},{locationId:null},{owner:Person},...].
     * Links print only their class name or null, and lists print their size, for example
     * RealmList<FileAdmin>[2].
     */
    @Override
    public String toString() {
        // An object whose row is gone or whose Realm is closed prints "Invalid object" instead of
        // reaching the getters, which would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("File = proxy[");
        stringBuilder.append("{id:");
        // Nullable fields call their getter twice, once for the test and once for the value, and
        // print "null" for an empty cell.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationId:");
        stringBuilder.append(realmGet$locationId() != null ? realmGet$locationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{owner:");
        // This shows only whether the link is set; none of the linked Person's fields are read.
        stringBuilder.append(realmGet$owner() != null ? "Person" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId() != null ? realmGet$ownerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{predictedEndDate:");
        stringBuilder.append(realmGet$predictedEndDate() != null ? realmGet$predictedEndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showInAtr:");
        stringBuilder.append(realmGet$showInAtr() != null ? realmGet$showInAtr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockNr:");
        stringBuilder.append(realmGet$blockNr() != null ? realmGet$blockNr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderNr:");
        stringBuilder.append(realmGet$orderNr() != null ? realmGet$orderNr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checkListId:");
        stringBuilder.append(realmGet$checkListId() != null ? realmGet$checkListId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vehicle:");
        stringBuilder.append(realmGet$vehicle() != null ? "Vehicle" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damage:");
        stringBuilder.append(realmGet$damage() != null ? realmGet$damage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{repairDesc:");
        stringBuilder.append(realmGet$repairDesc() != null ? realmGet$repairDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? "Status" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{damageMileage:");
        stringBuilder.append(realmGet$damageMileage() != null ? realmGet$damageMileage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mileage:");
        stringBuilder.append(realmGet$mileage() != null ? realmGet$mileage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externVwGroupesFile:");
        stringBuilder.append(realmGet$externVwGroupesFile() != null ? "ExternVwGroupesFile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externVwGroupesFileId:");
        // Required primitives are appended directly, with no null branch.
        stringBuilder.append(realmGet$externVwGroupesFileId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customField:");
        stringBuilder.append(realmGet$customField() != null ? "CustomField" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasUnreadCommunications:");
        stringBuilder.append(realmGet$hasUnreadCommunications());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileAdmins:");
        // The list getter is called here, so printing also creates the cached list wrapper if it
        // did not exist yet.
        stringBuilder.append("RealmList<FileAdmin>[").append(realmGet$fileAdmins().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personnelId:");
        stringBuilder.append(realmGet$personnelId() != null ? realmGet$personnelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onlyInPlanning:");
        stringBuilder.append(realmGet$onlyInPlanning());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimations:");
        stringBuilder.append("RealmList<Estimation>[").append(realmGet$estimations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentId:");
        stringBuilder.append(realmGet$agentId() != null ? realmGet$agentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agent:");
        stringBuilder.append(realmGet$agent() != null ? "Agent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateIn:");
        stringBuilder.append(realmGet$dateIn() != null ? realmGet$dateIn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logistics:");
        stringBuilder.append(realmGet$logistics() != null ? "Logistics" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clientIsWaiting:");
        stringBuilder.append(realmGet$clientIsWaiting());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static methods above access to another object's realm and row; it returns null
     * only before realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
