/*
 * Backs the RepairActivity model with one row of a Realm table. Each realmGet$/realmSet$ override
 * reads or writes that row through ProxyState, using the column indexes held in
 * RepairActivityColumnInfo. A proxy gets its realm, row and column info from the thread-local
 * BaseRealm.objectContext, so callers fill that context just before constructing one and clear it
 * afterwards. The static methods move whole objects: copyOrUpdate picks between copy (new row
 * through OsObjectBuilder) and update (overwrite the row whose id matches), insertOrUpdate writes
 * straight into the native table, and createDetachedCopy builds unmanaged objects back out. Each
 * of these follows the repairTask and personnel links into the matching proxy methods, passing one
 * shared identity cache so an object reached twice maps to a single row or copy.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of RepairActivity whose accessors redirect every field to the stored row. Nothing is
 * kept in the inherited fields while the proxy is managed.
 */
public class com_brivimex_atelier_data_model_RepairActivityRealmProxy extends com.brivimex.atelier.data.model.RepairActivity implements io.realm.internal.RealmObjectProxy {

    /**
     * proxyState has no initializer, so it must already be filled through
     * realm$injectObjectContext by the time this body runs, or the next call fails. Marking
     * construction finished moves every setter from its under-construction branch to the checked
     * write path.
     */
    com_brivimex_atelier_data_model_RepairActivityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection is a no-op, so the context seen first stays bound to this proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is the thread-local that newProxyInstance and copyOrUpdate fill right before
        // construction. Reading it here is what ties this proxy to that realm, row and column
        // info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RepairActivityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brivimex.atelier.data.model.RepairActivity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Both creation paths in this class pass false here, so values assigned while the proxy is
        // still under construction are dropped instead of overwriting the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The id column is nullable, so a null cell is reported as a null Integer instead of being
        // read as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        // The column is read as a long and narrowed to int before boxing; a stored 42 comes back
        // as Integer 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Integer value) {
        // The id is written when the row is created (builder or createRowWithPrimaryKey), so any
        // id assigned during construction is ignored. After construction every call throws, even
        // one that passes the current id.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so a closed realm or wrong thread is reported ahead of
        // the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$stopReasonId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.stopReasonIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.stopReasonIdIndex);
    }

    @Override
    public void realmSet$stopReasonId(Integer value) {
        // During construction the value is written only when default values are accepted;
        // otherwise the row keeps what it was created with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stopReasonIdIndex, row.getIndex(), true);
                return;
            }
            // The trailing true marks this table write as a default value. After construction the
            // plain Row setter below is used instead.
            row.getTable().setLong(columnInfo.stopReasonIdIndex, row.getIndex(), value.intValue(), true);
            return;
        }

        // Outside construction each write first checks that the realm is open and on the right
        // thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stopReasonIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.stopReasonIdIndex, value.intValue());
    }

    @Override
    public com.brivimex.atelier.data.model.RepairTask realmGet$repairTask() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.repairTaskIndex)) {
            return null;
        }
        // The stored link is a row index in the RepairTask table; the realm wraps it in a managed
        // RepairTask, with no default values and no excluded fields.
        return proxyState.getRealm$realm().get(com.brivimex.atelier.data.model.RepairTask.class, proxyState.getRow$realm().getLink(columnInfo.repairTaskIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$repairTask(com.brivimex.atelier.data.model.RepairTask value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The exclude list lets a creator skip this link during construction; both creation
            // paths here pass an empty list.
            if (proxyState.getExcludeFields$realm().contains("repairTask")) {
                return;
            }
            // A link can only point at a row, so an unmanaged RepairTask is copied into the realm
            // first. The cast means this branch expects the proxy to live in a typed Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.repairTaskIndex);
                return;
            }
            // checkValidObject rejects a value that is not a valid managed object usable from this
            // proxy's realm before its row index is stored.
            proxyState.checkValidObject(value);
            // The link is stored as the target's row index, read from the target proxy's own
            // state.
            row.getTable().setLink(columnInfo.repairTaskIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.repairTaskIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Unlike the construction branch, nothing is copied here: the value must already be
        // managed, or checkValidObject above rejects it.
        proxyState.getRow$realm().setLink(columnInfo.repairTaskIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public com.brivimex.atelier.data.model.Personnel realmGet$personnel() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.personnelIndex)) {
            return null;
        }
        // Resolves the stored row index into a managed Personnel, in the same way as the
        // repairTask getter.
        return proxyState.getRealm$realm().get(com.brivimex.atelier.data.model.Personnel.class, proxyState.getRow$realm().getLink(columnInfo.personnelIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$personnel(com.brivimex.atelier.data.model.Personnel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("personnel")) {
                return;
            }
            // An unmanaged Personnel is first copied into the realm, so the link can point at the
            // new row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.personnelIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.personnelIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.personnelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Outside construction the Personnel must already be managed; its row index becomes the
        // link value.
        proxyState.getRow$realm().setLink(columnInfo.personnelIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public java.util.Date realmGet$start() {
        proxyState.getRealm$realm().checkIfValid();
        // The start column is nullable, so a null cell is returned as a null Date.
        if (proxyState.getRow$realm().isNull(columnInfo.startIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.startIndex);
    }

    @Override
    public void realmSet$start(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startIndex, row.getIndex(), true);
                return;
            }
            // The Date goes to the table as a default-value write because the proxy is still under
            // construction.
            row.getTable().setDate(columnInfo.startIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.startIndex, value);
    }

    @Override
    public java.util.Date realmGet$end() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as start: an empty cell yields null.
        if (proxyState.getRow$realm().isNull(columnInfo.endIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.endIndex);
    }

    @Override
    public void realmSet$end(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.endIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.endIndex, value);
    }

    @Override
    public String realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        // No isNull check precedes this read; the row's string getter itself returns null for a
        // null cell.
        return proxyState.getRow$realm().getString(columnInfo.commentIndex);
    }

    @Override
    public void realmSet$comment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null comment is stored as a null cell, not as an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.commentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.commentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.commentIndex, value);
    }

    @Override
    public Boolean realmGet$taskFinished() {
        proxyState.getRealm$realm().checkIfValid();
        // taskFinished is a nullable Boolean column, so a null cell must be checked before
        // getBoolean.
        if (proxyState.getRow$realm().isNull(columnInfo.taskFinishedIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.taskFinishedIndex);
    }

    @Override
    public void realmSet$taskFinished(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taskFinishedIndex, row.getIndex(), true);
                return;
            }
            // The Boolean is auto-unboxed here; the null case has already returned above.
            row.getTable().setBoolean(columnInfo.taskFinishedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taskFinishedIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.taskFinishedIndex, value);
    }
    /**
     * Describes the RepairActivity table this class expects: eight persisted properties and no
     * computed ones. The boolean flags after the type are primary key, indexed and required, so id
     * is the indexed primary key and every column, id included, is nullable. The two links point
     * at the RepairTask and Personnel tables.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RepairActivity", 8, 0);
        builder.addPersistedProperty("id", io.realm.RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("stopReasonId", io.realm.RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("repairTask", io.realm.RealmFieldType.OBJECT, "RepairTask");
        builder.addPersistedLinkProperty("personnel", io.realm.RealmFieldType.OBJECT, "Personnel");
        builder.addPersistedProperty("start", io.realm.RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("end", io.realm.RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("comment", io.realm.RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taskFinished", io.realm.RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Built once when the class loads and shared by every caller of the getter below.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against the schema actually open, not against the expected
     * schema above.
     */
    public static RepairActivityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RepairActivityColumnInfo(schemaInfo);
    }

    /**
     * Fills the thread context with acceptDefaultValue false before constructing, so the
     * constructor injects this realm and row. The context is cleared right after so a later
     * construction does not pick it up.
     */
    private static com_brivimex_atelier_data_model_RepairActivityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RepairActivity.class), false, Collections.<String> emptyList());
        com_brivimex_atelier_data_model_RepairActivityRealmProxy obj = new com_brivimex_atelier_data_model_RepairActivityRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed RepairActivity for object. One already in this realm is returned as is,
     * and one met earlier in this call tree comes from the cache. Otherwise it becomes an update
     * of the row with the same id, when update is true and such a row exists, or a fresh copy.
     */
    public static com.brivimex.atelier.data.model.RepairActivity copyOrUpdate(Realm realm, RepairActivityColumnInfo columnInfo, com.brivimex.atelier.data.model.RepairActivity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread cannot be read here, so it is
                // rejected before anything is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm and is returned
                // unchanged. A managed object from another file on this thread falls through and
                // is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them, so a RepairActivity
        // reached twice through links yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brivimex.atelier.data.model.RepairActivity) cachedRealmObject;
        } else {
            com.brivimex.atelier.data.model.RepairActivity realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.brivimex.atelier.data.model.RepairActivity.class);
                long pkColumnIndex = columnInfo.idIndex;
                Number value = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                // id is nullable, so a null key is matched against the row whose id cell is null.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
                }
                // With no row for this id, update mode quietly becomes a copy; for example, id 7
                // with no row 7 inserts a new row 7.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Builds a proxy over the matched row and caches it before update runs, so
                        // a link cycle back to this object resolves to that proxy instead of
                        // recursing.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new com_brivimex_atelier_data_model_RepairActivityRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Clearing in finally keeps a failed construction from leaving this row in
                        // the thread context.
                        objectContext.clear();
                    }
                }
            }

            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's values. The cache check repeats here because copy can
     * also be reached directly, not only through copyOrUpdate.
     */
    public static com.brivimex.atelier.data.model.RepairActivity copy(Realm realm, RepairActivityColumnInfo columnInfo, com.brivimex.atelier.data.model.RepairActivity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brivimex.atelier.data.model.RepairActivity) cachedRealmObject;
        }

        // The builder holds one value slot per column up to maxColumnIndexValue and applies the
        // import flags when it writes.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(com.brivimex.atelier.data.model.RepairActivity.class), columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, newObject.realmGet$id());
        // Plain values, id included, go through the builder so the row is created with them in one
        // step.
        builder.addInteger(columnInfo.stopReasonIdIndex, newObject.realmGet$stopReasonId());
        builder.addDate(columnInfo.startIndex, newObject.realmGet$start());
        builder.addDate(columnInfo.endIndex, newObject.realmGet$end());
        builder.addString(columnInfo.commentIndex, newObject.realmGet$comment());
        builder.addBoolean(columnInfo.taskFinishedIndex, newObject.realmGet$taskFinished());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_brivimex_atelier_data_model_RepairActivityRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The new proxy is cached before any link is followed, so a cycle that leads back to
        // newObject finds this copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.brivimex.atelier.data.model.RepairTask repairTaskObj = newObject.realmGet$repairTask();
        // The proxy is already out of construction, so these setters take the checked path and
        // write straight to the row.
        if (repairTaskObj == null) {
            realmObjectCopy.realmSet$repairTask(null);
        } else {
            // A RepairTask already copied in this call tree is reused instead of copied again.
            com.brivimex.atelier.data.model.RepairTask cachetaskObj = (com.brivimex.atelier.data.model.RepairTask) cache.get(repairTaskObj);
            if (cachetaskObj != null) {
                realmObjectCopy.realmSet$repairTask(cachetaskObj);
            } else {
                // Otherwise the RepairTask is copied or updated through its own proxy, with this
                // call's update flag, cache and flags.
                realmObjectCopy.realmSet$repairTask(com_brivimex_atelier_data_model_RepairTaskRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_RepairTaskRealmProxy.RepairTaskColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RepairTask.class), repairTaskObj, update, cache, flags));
            }
        }

        // Personnel follows the same order: null clears the link, a cached copy is reused, and
        // anything else goes through the Personnel proxy's copyOrUpdate.
        com.brivimex.atelier.data.model.Personnel personnelObj = newObject.realmGet$personnel();
        if (personnelObj == null) {
            realmObjectCopy.realmSet$personnel(null);
        } else {
            com.brivimex.atelier.data.model.Personnel cachepersonnelObj = (com.brivimex.atelier.data.model.Personnel) cache.get(personnelObj);
            if (cachepersonnelObj != null) {
                realmObjectCopy.realmSet$personnel(cachepersonnelObj);
            } else {
                realmObjectCopy.realmSet$personnel(com_brivimex_atelier_data_model_PersonnelRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_PersonnelRealmProxy.PersonnelColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.Personnel.class), personnelObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into the table without building proxies and returns its row index. The cache
     * maps each written object to its row index so shared links point at one row.
     */
    public static long insertOrUpdate(Realm realm, com.brivimex.atelier.data.model.RepairActivity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this realm is left untouched; only its row index is
            // returned.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brivimex.atelier.data.model.RepairActivity.class);
        long tableNativePtr = table.getNativePtr();
        RepairActivityColumnInfo columnInfo = (RepairActivityColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RepairActivity.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        // The row is looked up by id; a null id matches the row whose id cell is null.
        Object primaryKeyValue = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$id().intValue());
        }
        if (rowIndex == Table.NO_MATCH) {
            // With no match, a row is created carrying this id. An existing row is overwritten
            // field by field below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$id());
        }
        // Recorded before the links are followed, so a cycle back to this object reuses this row
        // index.
        cache.put(object, rowIndex);
        Integer realmGet$stopReasonId = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$stopReasonId();
        if (realmGet$stopReasonId != null) {
            // The trailing false marks these as ordinary writes rather than default values.
            Table.nativeSetLong(tableNativePtr, columnInfo.stopReasonIdIndex, rowIndex, realmGet$stopReasonId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stopReasonIdIndex, rowIndex, false);
        }

        com.brivimex.atelier.data.model.RepairTask repairTaskObj = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$repairTask();
        if (repairTaskObj != null) {
            // A linked RepairTask written earlier in this batch is reused by row index; otherwise
            // its own insertOrUpdate writes it and caches it.
            Long cacherepairTaskObj = cache.get(repairTaskObj);
            if (cacherepairTaskObj == null) {
                cacherepairTaskObj = com_brivimex_atelier_data_model_RepairTaskRealmProxy.insertOrUpdate(realm, repairTaskObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.repairTaskIndex, rowIndex, cacherepairTaskObj, false);
        } else {
            // A null link is cleared explicitly, so an overwritten row does not keep a link from
            // its earlier contents.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.repairTaskIndex, rowIndex);
        }

        com.brivimex.atelier.data.model.Personnel personnelObj = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$personnel();
        if (personnelObj != null) {
            Long cachepersonnelObj = cache.get(personnelObj);
            if (cachepersonnelObj == null) {
                cachepersonnelObj = com_brivimex_atelier_data_model_PersonnelRealmProxy.insertOrUpdate(realm, personnelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.personnelIndex, rowIndex, cachepersonnelObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.personnelIndex, rowIndex);
        }

        java.util.Date realmGet$start = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$start();
        if (realmGet$start != null) {
            // Dates are stored as epoch milliseconds; a Date 1500 ms after the epoch is written as
            // 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startIndex, rowIndex, realmGet$start.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startIndex, rowIndex, false);
        }
        java.util.Date realmGet$end = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$end();
        if (realmGet$end != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endIndex, rowIndex, realmGet$end.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endIndex, rowIndex, false);
        }
        String realmGet$comment = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }
        Boolean realmGet$taskFinished = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$taskFinished();
        if (realmGet$taskFinished != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.taskFinishedIndex, rowIndex, realmGet$taskFinished, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taskFinishedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, column info and key index are looked up once for
     * the whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brivimex.atelier.data.model.RepairActivity.class);
        long tableNativePtr = table.getNativePtr();
        RepairActivityColumnInfo columnInfo = (RepairActivityColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RepairActivity.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.brivimex.atelier.data.model.RepairActivity object = null;
        while (objects.hasNext()) {
            object = (com.brivimex.atelier.data.model.RepairActivity) objects.next();
            // Objects already in the cache are skipped entirely, so one that appears twice, or was
            // written as a link, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this realm is only recorded with its row index and
                    // never rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                Object primaryKeyValue = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$id().intValue());
                }
                // Same lookup and create-if-missing step as the single-object form, after which
                // every column of the row is overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Integer realmGet$stopReasonId = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$stopReasonId();
                if (realmGet$stopReasonId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.stopReasonIdIndex, rowIndex, realmGet$stopReasonId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stopReasonIdIndex, rowIndex, false);
                }

                com.brivimex.atelier.data.model.RepairTask repairTaskObj = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$repairTask();
                if (repairTaskObj != null) {
                    Long cacherepairTaskObj = cache.get(repairTaskObj);
                    if (cacherepairTaskObj == null) {
                        cacherepairTaskObj = com_brivimex_atelier_data_model_RepairTaskRealmProxy.insertOrUpdate(realm, repairTaskObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.repairTaskIndex, rowIndex, cacherepairTaskObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.repairTaskIndex, rowIndex);
                }

                com.brivimex.atelier.data.model.Personnel personnelObj = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$personnel();
                if (personnelObj != null) {
                    Long cachepersonnelObj = cache.get(personnelObj);
                    if (cachepersonnelObj == null) {
                        cachepersonnelObj = com_brivimex_atelier_data_model_PersonnelRealmProxy.insertOrUpdate(realm, personnelObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.personnelIndex, rowIndex, cachepersonnelObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.personnelIndex, rowIndex);
                }

                java.util.Date realmGet$start = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startIndex, rowIndex, realmGet$start.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startIndex, rowIndex, false);
                }
                java.util.Date realmGet$end = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endIndex, rowIndex, realmGet$end.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endIndex, rowIndex, false);
                }
                String realmGet$comment = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }
                Boolean realmGet$taskFinished = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) object).realmGet$taskFinished();
                if (realmGet$taskFinished != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.taskFinishedIndex, rowIndex, realmGet$taskFinished, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taskFinishedIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links up to maxDepth. Past that depth, or
     * for a null object, null is returned, so a maxDepth of 0 copies this object with both links
     * set to null.
     */
    public static com.brivimex.atelier.data.model.RepairActivity createDetachedCopy(com.brivimex.atelier.data.model.RepairActivity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brivimex.atelier.data.model.RepairActivity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.brivimex.atelier.data.model.RepairActivity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is reused as is. One made deeper is
            // refilled at this shallower depth so its links reach further, and its minDepth is
            // lowered to match.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brivimex.atelier.data.model.RepairActivity)cachedObject.object;
            }
            unmanagedObject = (com.brivimex.atelier.data.model.RepairActivity)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The unmanaged object is a plain RepairActivity, so these setters are the model's own
        // rather than the row-backed overrides above.
        unmanagedObject.realmSet$id(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$id());
        unmanagedObject.realmSet$stopReasonId(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$stopReasonId());

        // Each link is copied one level deeper with the same cache, so shared or cyclic objects
        // map to a single unmanaged copy.
        unmanagedObject.realmSet$repairTask(com_brivimex_atelier_data_model_RepairTaskRealmProxy.createDetachedCopy(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$repairTask(), (currentDepth + 1), maxDepth, cache));

        unmanagedObject.realmSet$personnel(com_brivimex_atelier_data_model_PersonnelRealmProxy.createDetachedCopy(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$personnel(), (currentDepth + 1), maxDepth, cache));
        unmanagedObject.realmSet$start(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$start());
        unmanagedObject.realmSet$end(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$end());
        unmanagedObject.realmSet$comment(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$comment());
        unmanagedObject.realmSet$taskFinished(((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface)realmObject).realmGet$taskFinished());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row from newObject and returns the proxy
     * copyOrUpdate made for it. Null links and null values are written too, so fields left null in
     * newObject clear the stored ones.
     */
    static com.brivimex.atelier.data.model.RepairActivity update(Realm realm, RepairActivityColumnInfo columnInfo, com.brivimex.atelier.data.model.RepairActivity realmObject, com.brivimex.atelier.data.model.RepairActivity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(com.brivimex.atelier.data.model.RepairActivity.class), columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$id());
        builder.addInteger(columnInfo.stopReasonIdIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$stopReasonId());

        com.brivimex.atelier.data.model.RepairTask repairTaskObj = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$repairTask();
        if (repairTaskObj == null) {
            // addNull clears a link the row may already hold.
            builder.addNull(columnInfo.repairTaskIndex);
        } else {
            com.brivimex.atelier.data.model.RepairTask cachetaskObj = (com.brivimex.atelier.data.model.RepairTask) cache.get(repairTaskObj);
            if (cachetaskObj != null) {
                builder.addObject(columnInfo.repairTaskIndex, cachetaskObj);
            } else {
                // Linked RepairTask objects are always copied or updated with update set to true,
                // matching this update.
                builder.addObject(columnInfo.repairTaskIndex, com_brivimex_atelier_data_model_RepairTaskRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_RepairTaskRealmProxy.RepairTaskColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RepairTask.class), repairTaskObj, true, cache, flags));
            }
        }

        com.brivimex.atelier.data.model.Personnel personnelObj = ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$personnel();
        if (personnelObj == null) {
            builder.addNull(columnInfo.personnelIndex);
        } else {
            com.brivimex.atelier.data.model.Personnel cachepersonnelObj = (com.brivimex.atelier.data.model.Personnel) cache.get(personnelObj);
            if (cachepersonnelObj != null) {
                builder.addObject(columnInfo.personnelIndex, cachepersonnelObj);
            } else {
                // Personnel is handled the same way, with update forced to true.
                builder.addObject(columnInfo.personnelIndex, com_brivimex_atelier_data_model_PersonnelRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_PersonnelRealmProxy.PersonnelColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.Personnel.class), personnelObj, true, cache, flags));
            }
        }

        builder.addDate(columnInfo.startIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$start());
        builder.addDate(columnInfo.endIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$end());
        builder.addString(columnInfo.commentIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$comment());
        builder.addBoolean(columnInfo.taskFinishedIndex, ((com_brivimex_atelier_data_model_RepairActivityRealmProxyInterface) newObject).realmGet$taskFinished());
        // Writes all collected values into the existing object in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Two proxies over the same row of the same realm file produce the same hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xor of its halves; row index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Maps each RepairActivity field to its column index in the open schema, plus the highest
     * column index, which sizes OsObjectBuilder.
     */
    static final class RepairActivityColumnInfo extends ColumnInfo {

        long idIndex;
        long stopReasonIdIndex;
        long repairTaskIndex;
        long personnelIndex;
        long startIndex;
        long endIndex;
        long commentIndex;
        long taskFinishedIndex;
        long maxColumnIndexValue;

        RepairActivityColumnInfo(OsSchemaInfo schemaInfo) {
            // Eight is the number of columns registered below.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RepairActivity");

            // Each field is registered under the same name for the Java field and the stored
            // column.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.stopReasonIdIndex = addColumnDetails("stopReasonId", "stopReasonId", objectSchemaInfo);
            this.repairTaskIndex = addColumnDetails("repairTask", "repairTask", objectSchemaInfo);
            this.personnelIndex = addColumnDetails("personnel", "personnel", objectSchemaInfo);
            this.startIndex = addColumnDetails("start", "start", objectSchemaInfo);
            this.endIndex = addColumnDetails("end", "end", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.taskFinishedIndex = addColumnDetails("taskFinished", "taskFinished", objectSchemaInfo);
            // Taken from the schema as a whole rather than derived from the eight indexes above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final RepairActivityColumnInfo srcInfo = (RepairActivityColumnInfo) src;
            final RepairActivityColumnInfo dstInfo = (RepairActivityColumnInfo) dst;

            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.stopReasonIdIndex = srcInfo.stopReasonIdIndex;
            dstInfo.repairTaskIndex = srcInfo.repairTaskIndex;
            dstInfo.personnelIndex = srcInfo.personnelIndex;
            dstInfo.startIndex = srcInfo.startIndex;
            dstInfo.endIndex = srcInfo.endIndex;
            dstInfo.commentIndex = srcInfo.commentIndex;
            dstInfo.taskFinishedIndex = srcInfo.taskFinishedIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Set by realm$injectObjectContext and used by every accessor; it stays null until injection
     * runs.
     */
    private ProxyState<com.brivimex.atelier.data.model.RepairActivity> proxyState;
    /**
     * Holds the column indexes every accessor uses; it is filled from the same context as
     * proxyState.
     */
    private RepairActivityColumnInfo columnInfo;
}
