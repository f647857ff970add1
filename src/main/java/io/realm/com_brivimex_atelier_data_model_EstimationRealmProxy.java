/*
 * Binds the Estimation model to a row of the Realm table "Estimation": a proxy subclass whose
 * accessors read and write row columns through a ProxyState instead of Java fields, plus static
 * helpers that copy, insert, update and detach Estimation objects. Column indices are resolved
 * once per schema into EstimationColumnInfo and shared by the accessors and the helpers. A proxy
 * takes its realm, row and column info from the thread-local BaseRealm.objectContext, which
 * callers set before construction and clear afterwards. The copy, update and insert paths walk the
 * parts and repairTasks lists and pass each element to the Part and RepairTask proxies, sharing
 * one cache keyed by source object so that objects already handled are reused and reference cycles
 * end.
 */
package io.realm;

import com.brivimex.atelier.data.model.Estimation;
import com.brivimex.atelier.data.model.Part;
import com.brivimex.atelier.data.model.RepairTask;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A managed Estimation: every persisted getter and setter is overridden to go through proxyState,
 * so the fields inherited from Estimation are not where a managed object's data lives.
 */
public class com_brivimex_atelier_data_model_EstimationRealmProxy extends Estimation
    implements RealmObjectProxy {

  /**
   * Holds the column index of each of the four persisted properties, looked up by name in the
   * "Estimation" object schema, plus the highest column index, which OsObjectBuilder needs to size
   * its buffer.
   */
  static final class EstimationColumnInfo extends ColumnInfo {
    long nrIndex;
    long estimationNrIndex;
    long partsIndex;
    long repairTasksIndex;
    long maxColumnIndexValue;

    EstimationColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of four matches the four addColumnDetails calls below; a new persisted
      // property needs both a new call and a larger count.
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Estimation");
      this.nrIndex = addColumnDetails("nr", "nr", objectSchemaInfo);
      this.estimationNrIndex = addColumnDetails("estimationNr", "estimationNr", objectSchemaInfo);
      this.partsIndex = addColumnDetails("parts", "parts", objectSchemaInfo);
      this.repairTasksIndex = addColumnDetails("repairTasks", "repairTasks", objectSchemaInfo);
      // Read by copy and update when they create an OsObjectBuilder for this table.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final EstimationColumnInfo src = (EstimationColumnInfo) rawSrc;
      final EstimationColumnInfo dst = (EstimationColumnInfo) rawDst;
      dst.nrIndex = src.nrIndex;
      dst.estimationNrIndex = src.estimationNrIndex;
      dst.partsIndex = src.partsIndex;
      dst.repairTasksIndex = src.repairTasksIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once, when the class loads, and then shared by every caller of
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Stays null until realm$injectObjectContext runs; every accessor dereferences it.
   */
  private EstimationColumnInfo columnInfo;
  /**
   * Holds the realm, the row, and the construction flags that tell the setters whether a write is
   * a default value.
   */
  private ProxyState<Estimation> proxyState;
  /**
   * Lazily created wrappers around the row's link lists, reused by later getter calls. They are
   * valid only while this proxy stays bound to one row.
   */
  private RealmList<Part> partsRealmList;
  private RealmList<RepairTask> repairTasksRealmList;

  com_brivimex_atelier_data_model_EstimationRealmProxy() {
    // proxyState must already be non-null when this body runs, or it throws NullPointerException;
    // realm$injectObjectContext fills it from the thread-local context that callers set before
    // calling new. Until this call, isUnderConstruction() is true, and the setters use that to
    // treat writes as default values.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // The early return makes injection run once: a second call keeps the first row binding, even
    // if the thread-local context has changed since.
    if (this.proxyState != null) {
      return;
    }
    // The context must be set before construction, as newProxyInstance and copyOrUpdate do. The
    // cast assumes it carries Estimation column info.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (EstimationColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Estimation>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  @Override
  public Integer realmGet$nr() {
    proxyState.getRealm$realm().checkIfValid();
    // Tests the stored null before reading, so a null key comes back as null rather than as a
    // number.
    if (proxyState.getRow$realm().isNull(columnInfo.nrIndex)) {
      return null;
    }
    // The column stores a long, and the cast keeps only its low 32 bits, so a value outside int
    // range comes back changed.
    return (int) proxyState.getRow$realm().getLong(columnInfo.nrIndex);
  }

  @Override
  public void realmSet$nr(Integer value) {
    // nr is the primary key. The key is already in the row when the proxy is built, through
    // createRowWithPrimaryKey or OsObjectBuilder, so a write during construction is dropped
    // instead of failing.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.getRealm$realm().checkIfValid();

    // After construction, any write throws, even one that passes the current key value.
    throw new io.realm.exceptions.RealmException("Primary key field 'nr' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public Integer realmGet$estimationNr() {
    proxyState.getRealm$realm().checkIfValid();
    // Same null test as for nr: estimationNr is a nullable column, so null and zero stay distinct.
    if (proxyState.getRow$realm().isNull(columnInfo.estimationNrIndex)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.estimationNrIndex);
  }

  @Override
  public void realmSet$estimationNr(Integer value) {
    if (proxyState.isUnderConstruction()) {
      // During construction, a value is written only if the context allowed default values.
      // newProxyInstance and copyOrUpdate pass false, so initial values set on a proxy bound to an
      // existing row never overwrite that row.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        // Writes through the table with the row index; the trailing true marks the write as a
        // default value.
        row$realm.getTable().setNull(columnInfo.estimationNrIndex, row$realm.getIndex(), true);
      } else {
        row$realm.getTable().setLong(columnInfo.estimationNrIndex, row$realm.getIndex(), value, true);
      }
      return;
    }

    // After construction, writes go straight to the row and need an open realm on the right
    // thread.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.estimationNrIndex);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.estimationNrIndex, value);
    }
  }

  @Override
  public RealmList<Part> realmGet$parts() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (partsRealmList != null) {
      return partsRealmList;
    } else {
      // Wraps the row's native link list for column partsIndex. The RealmList reads the list live,
      // so the cached instance reflects later changes made through other references.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.partsIndex);
      partsRealmList = new RealmList<Part>(Part.class, osList, proxyState.getRealm$realm());
      return partsRealmList;
    }
  }

  @Override
  public void realmSet$parts(RealmList<Part> value) {
    if (proxyState.isUnderConstruction()) {
      // During construction, a list is applied only if defaults are accepted and "parts" is not in
      // the excluded field names.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("parts")) {
        return;
      }
      // An unmanaged list is rebuilt first: null or already managed elements are kept as they are,
      // and every other element is copied into the realm with copyToRealm. The rows linked below
      // therefore always exist. The cast to Realm assumes a typed Realm instance.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Part> original = value;
        value = new RealmList<Part>();
        for (Part item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.partsIndex);
    // objects is 0 for a null list, so the loops below do nothing in that case.
    int objects = (value == null) ? 0 : value.size();
    // If the sizes differ, the stored links are cleared and appended again; if the sizes match,
    // each position is overwritten in place with setRow. For example, 3 stored links and 3 new
    // items give setRow for 0, 1 and 2; 3 stored links and 2 new items give removeAll, then two
    // addRow calls. A null value only clears the list.
    if (value == null || value.size() != links.size()) {
      links.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        final RealmModel linkedObject = value.get(i);
        // checkValidObject checks the element before its row index is read; the cast to
        // RealmObjectProxy below depends on the element being a managed proxy.
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      for (int i = 0; i < objects; i++) {
        final RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        // Reuses slot i instead of removing and inserting, so the list keeps its size while its
        // targets change.
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @Override
  public RealmList<RepairTask> realmGet$repairTasks() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (repairTasksRealmList != null) {
      return repairTasksRealmList;
    } else {
      // Same lazy, cached wrapper as for parts, here over the repairTasks link column.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.repairTasksIndex);
      repairTasksRealmList = new RealmList<RepairTask>(RepairTask.class, osList, proxyState.getRealm$realm());
      return repairTasksRealmList;
    }
  }

  @Override
  public void realmSet$repairTasks(RealmList<RepairTask> value) {
    if (proxyState.isUnderConstruction()) {
      // Construction rules are the same as for parts: no default values means no write, and
      // "repairTasks" in the excluded field names skips the field.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("repairTasks")) {
        return;
      }
      // Unmanaged RepairTask elements are copied into the realm with copyToRealm; null and managed
      // elements are kept unchanged.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RepairTask> original = value;
        value = new RealmList<RepairTask>();
        for (RepairTask item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.repairTasksIndex);
    int objects = (value == null) ? 0 : value.size();
    // Same rule as for parts: a size mismatch or null clears and appends again, and equal sizes
    // overwrite slot by slot.
    if (value == null || value.size() != links.size()) {
      links.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        final RealmModel linkedObject = value.get(i);
        // Each element must pass checkValidObject before its row index is linked.
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      for (int i = 0; i < objects; i++) {
        final RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // "Estimation" has 4 persisted properties and 0 computed ones. The booleans of
    // addPersistedProperty are isPrimaryKey, isIndexed and isRequired, so nr is an indexed,
    // nullable primary key and estimationNr is a plain nullable integer.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Estimation", 4, 0);
    builder.addPersistedProperty("nr", RealmFieldType.INTEGER, true, true, false);
    builder.addPersistedProperty("estimationNr", RealmFieldType.INTEGER, false, false, false);
    // Both list columns link to other classes by name, "Part" and "RepairTask", and those schemas
    // must exist too.
    builder.addPersistedLinkProperty("parts", RealmFieldType.LIST, "Part");
    builder.addPersistedLinkProperty("repairTasks", RealmFieldType.LIST, "RepairTask");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column indices against the schema actually opened, so they need not match the
   * order declared in createExpectedObjectSchemaInfo.
   */
  public static EstimationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new EstimationColumnInfo(schemaInfo);
  }

  private static com_brivimex_atelier_data_model_EstimationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Default values are not applied to a proxy wrapping an existing row.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Passes acceptDefaultValue false and no excluded fields, then builds the proxy, which picks
    // up this context during construction. The context is cleared right after, so a later
    // construction on this thread cannot pick it up by mistake.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(Estimation.class), false, Collections.<String> emptyList());
    com_brivimex_atelier_data_model_EstimationRealmProxy proxyObject = new com_brivimex_atelier_data_model_EstimationRealmProxy();
    objectContext.clear();
    return proxyObject;
  }

  @SuppressWarnings("cast")
  public static Estimation copyOrUpdate(Realm realm, EstimationColumnInfo columnInfo, Estimation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (newObject instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) newObject;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
        // The thread check comes before the path check, so a managed object from another thread
        // throws even when it belongs to the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object from another realm file falls through and is copied into this realm
        // like an unmanaged one.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return newObject;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Estimation) cachedRealmObject;
    } else {
      Estimation realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(Estimation.class);
        long pkColumnIndex = columnInfo.nrIndex;
        long rowIndex = Table.NO_MATCH;
        Number value = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$nr();
        if (value == null) {
          // A null key is a valid primary key here, so the lookup searches for the row whose nr
          // column is null.
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstLong(pkColumnIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$nr());
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            // acceptDefaultValue is false, so initial values set during construction cannot
            // overwrite the existing row. The finally block clears the context even when
            // construction throws.
            objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
            realmObject = new io.realm.com_brivimex_atelier_data_model_EstimationRealmProxy();
            // The proxy is cached before update runs, so child objects that point back to
            // newObject resolve to this proxy instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        } else {
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, columnInfo, realmObject, newObject, cache, flags);
      } else {
        return copy(realm, columnInfo, newObject, update, cache, flags);
      }
    }
  }

  public static Estimation copy(Realm realm, EstimationColumnInfo columnInfo, Estimation newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // If the cache already holds a proxy for newObject, that proxy is returned and no second row
    // is created.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Estimation) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Estimation.class), columnInfo.maxColumnIndexValue, flags);
    // nr goes into the builder with the scalar values, so createNewObject creates the row with its
    // primary key already set. If another row already has that key, the row cannot be created.
    builder.addInteger(columnInfo.nrIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$nr());
    builder.addInteger(columnInfo.estimationNrIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$estimationNr());

    // Create the underlying object and cache it before setting any object/objectlist references. This will allow us to break any circular dependencies by using the object cache.
    UncheckedRow row = builder.createNewObject();
    com_brivimex_atelier_data_model_EstimationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // A null source list leaves the new row's list empty. Otherwise each element is linked to its
    // cached proxy or, if none, to the result of Part's copyOrUpdate, which gets the same update
    // flag and the same cache.
    RealmList<Part> partsList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$parts();
    if (partsList != null) {
      RealmList<Part> partsRealmList = realmObjectCopy.realmGet$parts();
      // The row was just created, so clearing starts appending from an empty list.
      partsRealmList.clear();
      for (int i = 0; i < partsList.size(); i++) {
        Part partsItem = partsList.get(i);
        Part cachepart = (Part) cache.get(partsItem);
        if (cachepart != null) {
          partsRealmList.add(cachepart);
        } else {
          partsRealmList.add(com_brivimex_atelier_data_model_PartRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_PartRealmProxy.PartColumnInfo) realm.getSchema().getColumnInfo(Part.class), partsItem, update, cache, flags));
        }
      }
    }

    // Same handling as parts: null leaves the list empty, and items come from the cache or from
    // RepairTask's copyOrUpdate.
    RealmList<RepairTask> repairTasksList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$repairTasks();
    if (repairTasksList != null) {
      RealmList<RepairTask> repairTasksRealmList = realmObjectCopy.realmGet$repairTasks();
      repairTasksRealmList.clear();
      for (int i = 0; i < repairTasksList.size(); i++) {
        RepairTask repairTasksItem = repairTasksList.get(i);
        RepairTask cacherepairTask = (RepairTask) cache.get(repairTasksItem);
        if (cacherepairTask != null) {
          repairTasksRealmList.add(cacherepairTask);
        } else {
          repairTasksRealmList.add(com_brivimex_atelier_data_model_RepairTaskRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_RepairTaskRealmProxy.RepairTaskColumnInfo) realm.getSchema().getColumnInfo(RepairTask.class), repairTasksItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes one object and returns the row index it ended up in; cache maps source objects to row
   * indices, not to proxies. A managed object of this realm file returns its own row index, and
   * nothing is written. Otherwise the row is found by nr, or created with that key, and then all
   * columns are overwritten.
   */
  public static long insertOrUpdate(Realm realm, Estimation object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(Estimation.class);
    long tableNativePtr = table.getNativePtr();
    EstimationColumnInfo columnInfo = (EstimationColumnInfo) realm.getSchema().getColumnInfo(Estimation.class);
    long pkColumnIndex = columnInfo.nrIndex;
    long rowIndex = Table.NO_MATCH;
    Number primaryKeyValue = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$nr();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$nr());
    }
    if (rowIndex == Table.NO_MATCH) {
      // No row has the key yet, so a row is created that already carries it; the later writes then
      // only update it.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$nr());
    }
    // The row index is cached before the lists are written, so a child that links back to this
    // object finds it instead of recursing again.
    cache.put(object, rowIndex);
    Number realmGet$estimationNr = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$estimationNr();
    if (realmGet$estimationNr != null) {
      // The final false argument means these are plain writes, not default values.
      Table.nativeSetLong(tableNativePtr, columnInfo.estimationNrIndex, rowIndex, realmGet$estimationNr.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.estimationNrIndex, rowIndex, false);
    }

    OsList partsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.partsIndex);
    RealmList<Part> partsList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$parts();
    // If the sizes match, slots are overwritten in place; otherwise the list is cleared and filled
    // again. A null source list ends in the clearing branch, so null and empty both leave no
    // links.
    if (partsList != null && partsList.size() == partsOsList.size()) {
      // Replace all items in the list
      int objectCount = partsList.size();
      for (int i = 0; i < objectCount; i++) {
        Part partsItem = partsList.get(i);
        Long cacheItemIndexpart = cache.get(partsItem);
        if (cacheItemIndexpart == null) {
          // Part's insertOrUpdate writes the child row and adds it to the cache; its returned row
          // index is what gets linked here.
          cacheItemIndexpart = com_brivimex_atelier_data_model_PartRealmProxy.insertOrUpdate(realm, partsItem, cache);
        }
        partsOsList.setRow(i, cacheItemIndexpart);
      }
    } else {
      // Delete all existing and recreate
      partsOsList.removeAll();
      if (partsList != null) {
        for (Part partsItem : partsList) {
          Long cacheItemIndexpart = cache.get(partsItem);
          if (cacheItemIndexpart == null) {
            cacheItemIndexpart = com_brivimex_atelier_data_model_PartRealmProxy.insertOrUpdate(realm, partsItem, cache);
          }
          partsOsList.addRow(cacheItemIndexpart);
        }
      }
    }

    // Same slot-by-slot or clear-and-refill logic as parts, applied to repairTasks.
    OsList repairTasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.repairTasksIndex);
    RealmList<RepairTask> repairTasksList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$repairTasks();
    if (repairTasksList != null && repairTasksList.size() == repairTasksOsList.size()) {
      // Replace all items in the list
      int objectCount = repairTasksList.size();
      for (int i = 0; i < objectCount; i++) {
        RepairTask repairTasksItem = repairTasksList.get(i);
        Long cacheItemIndexrepairTask = cache.get(repairTasksItem);
        if (cacheItemIndexrepairTask == null) {
          cacheItemIndexrepairTask = com_brivimex_atelier_data_model_RepairTaskRealmProxy.insertOrUpdate(realm, repairTasksItem, cache);
        }
        repairTasksOsList.setRow(i, cacheItemIndexrepairTask);
      }
    } else {
      // Delete all existing and recreate
      repairTasksOsList.removeAll();
      if (repairTasksList != null) {
        for (RepairTask repairTasksItem : repairTasksList) {
          Long cacheItemIndexrepairTask = cache.get(repairTasksItem);
          if (cacheItemIndexrepairTask == null) {
            cacheItemIndexrepairTask = com_brivimex_atelier_data_model_RepairTaskRealmProxy.insertOrUpdate(realm, repairTasksItem, cache);
          }
          repairTasksOsList.addRow(cacheItemIndexrepairTask);
        }
      }
    }

    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    // The table, native pointer and column info are resolved once for the whole batch instead of
    // once per object.
    Table table = realm.getTable(Estimation.class);
    long tableNativePtr = table.getNativePtr();
    EstimationColumnInfo columnInfo = (EstimationColumnInfo) realm.getSchema().getColumnInfo(Estimation.class);
    long pkColumnIndex = columnInfo.nrIndex;
    Estimation object = null;
    while (objects.hasNext()) {
      object = (Estimation) objects.next();
      // Objects already in cache are skipped, so a duplicate in the iterator, or an object written
      // earlier as someone's child, is written only once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // A managed object of this realm file is only recorded with its own row index; none of
          // its columns are rewritten.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Number primaryKeyValue = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$nr();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$nr());
        }
        if (rowIndex == Table.NO_MATCH) {
          // Lookup and creation by primary key follow the same rules as the single-object
          // insertOrUpdate.
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$nr());
        }
        cache.put(object, rowIndex);
        Number realmGet$estimationNr = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$estimationNr();
        if (realmGet$estimationNr != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.estimationNrIndex, rowIndex, realmGet$estimationNr.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.estimationNrIndex, rowIndex, false);
        }

        OsList partsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.partsIndex);
        RealmList<Part> partsList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$parts();
        // The list write rules match the single-object version: slot overwrite if the sizes match,
        // otherwise clear and append, with null ending empty.
        if (partsList != null && partsList.size() == partsOsList.size()) {
          int objectCount = partsList.size();
          for (int i = 0; i < objectCount; i++) {
            Part partsItem = partsList.get(i);
            Long cacheItemIndexpart = cache.get(partsItem);
            if (cacheItemIndexpart == null) {
              cacheItemIndexpart = com_brivimex_atelier_data_model_PartRealmProxy.insertOrUpdate(realm, partsItem, cache);
            }
            partsOsList.setRow(i, cacheItemIndexpart);
          }
        } else {
          partsOsList.removeAll();
          if (partsList != null) {
            for (Part partsItem : partsList) {
              Long cacheItemIndexpart = cache.get(partsItem);
              if (cacheItemIndexpart == null) {
                cacheItemIndexpart = com_brivimex_atelier_data_model_PartRealmProxy.insertOrUpdate(realm, partsItem, cache);
              }
              partsOsList.addRow(cacheItemIndexpart);
            }
          }
        }

        OsList repairTasksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.repairTasksIndex);
        RealmList<RepairTask> repairTasksList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) object).realmGet$repairTasks();
        if (repairTasksList != null && repairTasksList.size() == repairTasksOsList.size()) {
          int objectCount = repairTasksList.size();
          for (int i = 0; i < objectCount; i++) {
            RepairTask repairTasksItem = repairTasksList.get(i);
            Long cacheItemIndexrepairTask = cache.get(repairTasksItem);
            if (cacheItemIndexrepairTask == null) {
              cacheItemIndexrepairTask = com_brivimex_atelier_data_model_RepairTaskRealmProxy.insertOrUpdate(realm, repairTasksItem, cache);
            }
            repairTasksOsList.setRow(i, cacheItemIndexrepairTask);
          }
        } else {
          repairTasksOsList.removeAll();
          if (repairTasksList != null) {
            for (RepairTask repairTasksItem : repairTasksList) {
              Long cacheItemIndexrepairTask = cache.get(repairTasksItem);
              if (cacheItemIndexrepairTask == null) {
                cacheItemIndexrepairTask = com_brivimex_atelier_data_model_RepairTaskRealmProxy.insertOrUpdate(realm, repairTasksItem, cache);
              }
              repairTasksOsList.addRow(cacheItemIndexrepairTask);
            }
          }
        }

      }
    }
  }

  @SuppressWarnings("cast")
  public static Estimation createDetachedCopy(Estimation realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Estimation unmanagedObject;
    // When an object is first seen, a fresh unmanaged Estimation is registered at this depth
    // before the lists are walked, so a cycle leads back to this same instance.
    if (cachedObject == null) {
      unmanagedObject = new Estimation();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (Estimation)cachedObject.object;
      }
      unmanagedObject = (Estimation) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_brivimex_atelier_data_model_EstimationRealmProxyInterface unmanagedCopy = (com_brivimex_atelier_data_model_EstimationRealmProxyInterface) unmanagedObject;
    com_brivimex_atelier_data_model_EstimationRealmProxyInterface realmSource = (com_brivimex_atelier_data_model_EstimationRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$nr(realmSource.realmGet$nr());
    unmanagedCopy.realmSet$estimationNr(realmSource.realmGet$estimationNr());

    // Deep copy of parts
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$parts(null);
    } else {
      RealmList<Part> managedpartsList = realmSource.realmGet$parts();
      RealmList<Part> unmanagedpartsList = new RealmList<Part>();
      // The new list is attached first and filled afterwards; the copy already holds it when
      // children recurse.
      unmanagedCopy.realmSet$parts(unmanagedpartsList);
      int nextDepth = currentDepth + 1;
      int size = managedpartsList.size();
      for (int i = 0; i < size; i++) {
        // nextDepth never exceeds maxDepth in this branch, because currentDepth is below maxDepth
        // here.
        Part item = com_brivimex_atelier_data_model_PartRealmProxy.createDetachedCopy(managedpartsList.get(i), nextDepth, maxDepth, cache);
        unmanagedpartsList.add(item);
      }
    }

    // Deep copy of repairTasks
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$repairTasks(null);
    } else {
      RealmList<RepairTask> managedrepairTasksList = realmSource.realmGet$repairTasks();
      RealmList<RepairTask> unmanagedrepairTasksList = new RealmList<RepairTask>();
      unmanagedCopy.realmSet$repairTasks(unmanagedrepairTasksList);
      int nextDepth = currentDepth + 1;
      int size = managedrepairTasksList.size();
      for (int i = 0; i < size; i++) {
        // The RepairTask children share the same cache and depth rules as the parts children.
        RepairTask item = com_brivimex_atelier_data_model_RepairTaskRealmProxy.createDetachedCopy(managedrepairTasksList.get(i), nextDepth, maxDepth, cache);
        unmanagedrepairTasksList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every value from newObject, then returns
   * realmObject. Each list is replaced as a whole: a null source list is written as an empty list,
   * so it clears the stored links. Children always go through copyOrUpdate with update true, so
   * they also update matching rows instead of inserting duplicates.
   */
  static Estimation update(Realm realm, EstimationColumnInfo columnInfo, Estimation realmObject, Estimation newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Estimation.class), columnInfo.maxColumnIndexValue, flags);
    // nr is the key value that copyOrUpdate matched, so writing it again does not change the
    // primary key.
    builder.addInteger(columnInfo.nrIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$nr());
    builder.addInteger(columnInfo.estimationNrIndex, ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$estimationNr());

    RealmList<Part> partsList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$parts();
    if (partsList != null) {
      RealmList<Part> partsRealmList = new RealmList<Part>();
      for (int i = 0; i < partsList.size(); i++) {
        Part partsItem = partsList.get(i);
        Part cachepart = (Part) cache.get(partsItem);
        if (cachepart != null) {
          partsRealmList.add(cachepart);
        } else {
          partsRealmList.add(com_brivimex_atelier_data_model_PartRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_PartRealmProxy.PartColumnInfo) realm.getSchema().getColumnInfo(Part.class), partsItem, true, cache, flags));
        }
      }
      // The list is collected in a RealmList first and handed to the builder, which writes it with
      // updateExistingObject.
      builder.addObjectList(columnInfo.partsIndex, partsRealmList);
    } else {
      builder.addObjectList(columnInfo.partsIndex, new RealmList<Part>());
    }

    RealmList<RepairTask> repairTasksList = ((com_brivimex_atelier_data_model_EstimationRealmProxyInterface) newObject).realmGet$repairTasks();
    if (repairTasksList != null) {
      RealmList<RepairTask> repairTasksRealmList = new RealmList<RepairTask>();
      for (int i = 0; i < repairTasksList.size(); i++) {
        RepairTask repairTasksItem = repairTasksList.get(i);
        RepairTask cacherepairTask = (RepairTask) cache.get(repairTasksItem);
        if (cacherepairTask != null) {
          repairTasksRealmList.add(cacherepairTask);
        } else {
          repairTasksRealmList.add(com_brivimex_atelier_data_model_RepairTaskRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_RepairTaskRealmProxy.RepairTaskColumnInfo) realm.getSchema().getColumnInfo(RepairTask.class), repairTasksItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.repairTasksIndex, repairTasksRealmList);
    } else {
      builder.addObjectList(columnInfo.repairTasksIndex, new RealmList<RepairTask>());
    }

    // Nothing reaches the row until this call; every value and list collected above is written
    // here together.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public String toString() {
    // Checked first because every getter below needs a valid row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces, for example, "Estimation =
    // proxy[{nr:7},{estimationNr:null},{parts:RealmList<Part>[2]},{repairTasks:RealmList<RepairTask>[0]}]".
    // Lists show only their size.
    StringBuilder stringBuilder = new StringBuilder("Estimation = proxy[");
    stringBuilder.append("{nr:");
    stringBuilder.append(realmGet$nr() != null ? realmGet$nr() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{estimationNr:");
    stringBuilder.append(realmGet$estimationNr() != null ? realmGet$estimationNr() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{parts:");
    stringBuilder.append("RealmList<Part>[").append(realmGet$parts().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{repairTasks:");
    stringBuilder.append("RealmList<RepairTask>[").append(realmGet$repairTasks().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Returns null until realm$injectObjectContext has run.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash uses the realm path, the table name and the row index, not field values, so two
    // proxies for the same row hash alike, matching equals.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XORing its upper half into its lower half; for
    // example, row index 5 contributes 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class test means a proxy never equals an unmanaged Estimation, even one with identical
    // values.
    if (o == null || getClass() != o.getClass()) return false;
    com_brivimex_atelier_data_model_EstimationRealmProxy aEstimation = (com_brivimex_atelier_data_model_EstimationRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aEstimation.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aEstimation.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Two proxies are equal only if they point at the same row of the same table in the same realm
    // file; the column values are never compared.
    if (proxyState.getRow$realm().getIndex() != aEstimation.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
