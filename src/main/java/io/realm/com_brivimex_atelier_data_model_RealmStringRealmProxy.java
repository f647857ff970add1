/*
 * Backs the RealmString model with a proxy bound to one row of a single-column table whose only
 * column, value, is its string primary key. Static helpers describe the expected schema, resolve
 * the column index and import plain objects into a Realm. copyOrUpdate either reuses an existing
 * row with the same key and hands off to update, or inserts a new row through copy. The
 * insertOrUpdate pair work by row index without building proxies. Each path that builds a proxy
 * first loads realm, row and column info into the thread-local object context, which
 * realm$injectObjectContext reads, and then clears it; createDetachedCopy goes the other way and
 * produces an unmanaged RealmString.
 */
package io.realm;

import com.brivimex.atelier.data.model.RealmString;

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
 * Managed instances read value straight from their bound row, and the field cannot change once
 * construction ends because it is the primary key.
 */
@SuppressWarnings("all")
public class com_brivimex_atelier_data_model_RealmStringRealmProxy extends com.brivimex.atelier.data.model.RealmString
    implements RealmObjectProxy, com_brivimex_atelier_data_model_RealmStringRealmProxyInterface {

    /**
     * Holds the table position of the value column, looked up by name in the live schema rather
     * than assumed, so reads and writes reach the column wherever it sits.
     */
    static final class RealmStringColumnInfo extends ColumnInfo {
        long valueIndex;
        /**
         * Highest column index in the table, handed to each OsObjectBuilder created in copy and
         * update.
         */
        long maxColumnIndexValue;

        RealmStringColumnInfo(OsSchemaInfo schemaInfo) {
            // One column is tracked, matching the single value property.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmString");
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmStringColumnInfo src = (RealmStringColumnInfo) rawSrc;
            final RealmStringColumnInfo dst = (RealmStringColumnInfo) rawDst;
            dst.valueIndex = src.valueIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once at class initialization and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so a proxy used before injection fails with NullPointerException.
     */
    private RealmStringColumnInfo columnInfo;
    private ProxyState<com.brivimex.atelier.data.model.RealmString> proxyState;

    /**
     * proxyState is not assigned here, so injection must already have filled it; once this call
     * runs, isUnderConstruction turns false and realmSet$value starts rejecting writes.
     */
    com_brivimex_atelier_data_model_RealmStringRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once; a second call keeps the existing realm and row instead of
        // rebinding to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context is a per-thread slot that newProxyInstance and copyOrUpdate fill just before
        // constructing a proxy, so it must be set before construction and is read here while still
        // populated.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmStringColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brivimex.atelier.data.model.RealmString>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$value() {
        // Validates the owning realm before touching the native row.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the row holds null, because the column is nullable.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void realmSet$value(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key cannot be set through a managed proxy
            return;
        } else {
        	// Even the rejection checks validity first, so a realm that is no longer valid reports
        	// that instead of the primary-key error.
        	proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'value' cannot be changed after object was created.");
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Capacities of one persisted and zero computed properties match the single field declared
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmString", 1, 0);
        // The flags mark value as primary key, indexed and not required, so null is a permitted
        // key, which is why every lookup below branches on null.
        builder.addPersistedProperty("value", RealmFieldType.STRING, true, true, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info whose indices come from the given schema.
     */
    public static RealmStringColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmStringColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    private static com_brivimex_atelier_data_model_RealmStringRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Fills the thread-local context that the constructor's injection reads, with default
        // values not accepted and no excluded fields, then clears it so the next proxy built on
        // this thread starts clean.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RealmString.class), false, Collections.<String> emptyList());
        com_brivimex_atelier_data_model_RealmStringRealmProxy obj = new com_brivimex_atelier_data_model_RealmStringRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.brivimex.atelier.data.model.RealmString copyOrUpdate(Realm realm, RealmStringColumnInfo columnInfo, com.brivimex.atelier.data.model.RealmString object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects take a shortcut: one from another thread is rejected, one from a realm
        // at the same path is returned unchanged, and one from a different path falls through and
        // is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed result for this import, so an object
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brivimex.atelier.data.model.RealmString) cachedRealmObject;
        } else {
            com.brivimex.atelier.data.model.RealmString realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.brivimex.atelier.data.model.RealmString.class);
                long pkColumnIndex = columnInfo.valueIndex;
                String value = ((com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) object).realmGet$value();
                long rowIndex = Table.NO_MATCH;
                // Null is a legal key and is matched with findFirstNull; for example, importing a
                // RealmString whose value is null finds the row with a null key, if one exists.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // A matching row is wrapped in a proxy and cached before update runs; the finally
                // block clears the context even if construction throws.
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_brivimex_atelier_data_model_RealmStringRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the object is inserted rather than updated.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Inserts a new row holding the object's value and returns a proxy bound to it; a cache hit
     * returns the earlier copy without inserting again.
     */
    public static com.brivimex.atelier.data.model.RealmString copy(Realm realm, RealmStringColumnInfo columnInfo, com.brivimex.atelier.data.model.RealmString newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brivimex.atelier.data.model.RealmString) cachedRealmObject;
        } else {
            Table table = realm.getTable(com.brivimex.atelier.data.model.RealmString.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.valueIndex, ((com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) newObject).realmGet$value());

            Row row = builder.createNewObject();
            com_brivimex_atelier_data_model_RealmStringRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Caching by source object lets later references to the same object reuse this proxy.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Returns the row index for the object's key and inserts a row only when none exists; because
     * value is the only column, finding or creating the row is the whole write.
     */
    public static long insertOrUpdate(Realm realm, com.brivimex.atelier.data.model.RealmString object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path keeps its row, and that row's
        // index is returned directly.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brivimex.atelier.data.model.RealmString.class);
        long tableNativePtr = table.getNativePtr();
        RealmStringColumnInfo columnInfo = (RealmStringColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RealmString.class);
        long pkColumnIndex = columnInfo.valueIndex;
        String value = ((com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) object).realmGet$value();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey returns the index of the new row, which is then cached just
            // like a found one.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column index once, then handles each object like the
     * single-object overload; objects already in the cache are skipped, so a duplicate in the
     * iterator is written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.brivimex.atelier.data.model.RealmString.class);
        long tableNativePtr = table.getNativePtr();
        RealmStringColumnInfo columnInfo = (RealmStringColumnInfo) realm.getSchema().getColumnInfo(com.brivimex.atelier.data.model.RealmString.class);
        long pkColumnIndex = columnInfo.valueIndex;
        com.brivimex.atelier.data.model.RealmString object = null;
        while (objects.hasNext()) {
            object = (com.brivimex.atelier.data.model.RealmString) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from a realm at the same path are recorded with their
                    // existing row and skipped.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String value = ((com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) object).realmGet$value();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, rowIndex);
            }
        }
    }

    /**
     * Builds an unmanaged RealmString that holds the managed value; returns null for a null object
     * or when currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1.
     */
    public static com.brivimex.atelier.data.model.RealmString createDetachedCopy(com.brivimex.atelier.data.model.RealmString realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brivimex.atelier.data.model.RealmString unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.brivimex.atelier.data.model.RealmString();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // The cache remembers the shallowest depth at which an object was copied; a call at
            // that depth or deeper reuses the copy, while a shallower call refills it and lowers
            // minDepth. For example, with minDepth 1, a call at depth 3 returns the copy, and a
            // call at depth 0 rewrites it and sets minDepth to 0.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brivimex.atelier.data.model.RealmString) cachedObject.object;
            }
            unmanagedObject = (com.brivimex.atelier.data.model.RealmString) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brivimex_atelier_data_model_RealmStringRealmProxyInterface unmanagedCopy = (com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) unmanagedObject;
        com_brivimex_atelier_data_model_RealmStringRealmProxyInterface realmSource = (com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$value(realmSource.realmGet$value());
        return unmanagedObject;
    }

    /**
     * Writes newObject's value into the row already bound to realmObject and returns realmObject;
     * copyOrUpdate matched that row on this same value, so the stored key stays the same.
     */
    static com.brivimex.atelier.data.model.RealmString update(Realm realm, RealmStringColumnInfo columnInfo, com.brivimex.atelier.data.model.RealmString realmObject, com.brivimex.atelier.data.model.RealmString newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(com.brivimex.atelier.data.model.RealmString.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.valueIndex, ((com_brivimex_atelier_data_model_RealmStringRealmProxyInterface) newObject).realmGet$value());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
