/*
 * Maps the Vehicle model onto a row of the Realm table named "Vehicle". Each realmGet$ and
 * realmSet$ override reads or writes one column of the Row held in proxyState, using column
 * positions looked up once in VehicleColumnInfo. The static methods move data between unmanaged
 * Vehicle objects and that table: copyOrUpdate chooses between copy, which creates a new row
 * through OsObjectBuilder, and update, which overwrites a row found by its id; insertOrUpdate
 * writes straight through native table calls; and createDetachedCopy builds unmanaged copies down
 * to a depth limit. Each of them passes a cache map on to the Model and Make proxies, so an object
 * reached twice maps to one row or one copy. A proxy instance can only be used once
 * realm$injectObjectContext has filled columnInfo and proxyState from the thread's object context,
 * which newProxyInstance and copyOrUpdate set just before construction and clear afterwards.
 */
package io.realm;

import com.brivimex.atelier.data.model.Make;
import com.brivimex.atelier.data.model.Model;
import com.brivimex.atelier.data.model.Vehicle;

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
 * Each instance reads and writes through the Row in proxyState, so two instances on the same row
 * see the same values. equals and hashCode compare Realm path, table name and row index rather
 * than field contents.
 */
public class com_brivimex_atelier_data_model_VehicleRealmProxy extends Vehicle
        implements RealmObjectProxy
{
    /**
     * Holds the column index of each Vehicle property in the opened schema. Each index is looked
     * up by property name, so the accessors do not depend on the order of properties in the Java
     * class.
     */
    static final class VehicleColumnInfo extends ColumnInfo
    {
        /**
         * Each *Index field is the column index returned by addColumnDetails for the property of
         * the same name. The accessors and the static writers pass these indexes to Row and Table
         * calls.
         */
        long idIndex;
        long licensePlateIndex;
        /**
         * modelIndex and makeIndex are link columns to Model and Make rows, read with getLink and
         * written with setLink; id is an integer column and the other nine are string columns.
         */
        long modelIndex;
        long driverIndex;
        long fuelTypeIndex;
        long typeIndex;
        long bodyTypeIndex;
        long paintTypeIndex;
        long makeIndex;
        long colorIndex;
        long colorCodeIndex;
        long vinIndex;
        /**
         * Taken from the schema itself rather than counted here, and passed to OsObjectBuilder in
         * copy and update.
         */
        long maxColumnIndexValue;

        VehicleColumnInfo(OsSchemaInfo schemaInfo)
        {
            // The capacity 12 equals the number of addColumnDetails calls that follow, one for
            // each persisted property.
            super(12);
            // Looks up the table schema by the name "Vehicle"; each addColumnDetails call below
            // then resolves one property name to its column index in that schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Vehicle");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.licensePlateIndex = addColumnDetails("licensePlate", "licensePlate", objectSchemaInfo);
            this.modelIndex = addColumnDetails("model", "model", objectSchemaInfo);
            this.driverIndex = addColumnDetails("driver", "driver", objectSchemaInfo);
            this.fuelTypeIndex = addColumnDetails("fuelType", "fuelType", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.bodyTypeIndex = addColumnDetails("bodyType", "bodyType", objectSchemaInfo);
            this.paintTypeIndex = addColumnDetails("paintType", "paintType", objectSchemaInfo);
            this.makeIndex = addColumnDetails("make", "make", objectSchemaInfo);
            this.colorIndex = addColumnDetails("color", "color", objectSchemaInfo);
            this.colorCodeIndex = addColumnDetails("colorCode", "colorCode", objectSchemaInfo);
            this.vinIndex = addColumnDetails("vin", "vin", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst)
        {
            // Both arguments must be VehicleColumnInfo, or these casts throw ClassCastException. A
            // new index field must also be copied here, or dst keeps its old value for it.
            final VehicleColumnInfo srcInfo = (VehicleColumnInfo) src;
            final VehicleColumnInfo dstInfo = (VehicleColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.licensePlateIndex = srcInfo.licensePlateIndex;
            dstInfo.modelIndex = srcInfo.modelIndex;
            dstInfo.driverIndex = srcInfo.driverIndex;
            dstInfo.fuelTypeIndex = srcInfo.fuelTypeIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.bodyTypeIndex = srcInfo.bodyTypeIndex;
            dstInfo.paintTypeIndex = srcInfo.paintTypeIndex;
            dstInfo.makeIndex = srcInfo.makeIndex;
            dstInfo.colorIndex = srcInfo.colorIndex;
            dstInfo.colorCodeIndex = srcInfo.colorCodeIndex;
            dstInfo.vinIndex = srcInfo.vinIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a null check.
     */
    private VehicleColumnInfo columnInfo;
    private ProxyState<Vehicle> proxyState;

    com_brivimex_atelier_data_model_VehicleRealmProxy()
    {
        // proxyState must already be set when this body runs, because it is dereferenced here.
        // Marking construction finished moves every realmSet$ method from its default-value branch
        // to its normal write branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // A second call returns at once, so a proxy keeps the Realm and row it was first bound to.
        if (this.proxyState != null)
        {
            return;
        }

        // Takes the Realm, row, column info, default-value flag and excluded field names from the
        // thread-local context that the caller set just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VehicleColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Vehicle>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id()
    {
        // Checks the owning Realm before the row is touched, because the row is only meaningful
        // while that Realm instance is open and used on its own thread.
        proxyState.getRealm$realm().checkIfValid();
        // id is nullable, so a null cell comes back as null rather than 0. Otherwise the stored
        // long is narrowed to int; for example, a stored 42 comes back as Integer 42.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex))
        {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Integer value)
    {
        // Returning silently during construction stops a Vehicle field initializer for id from
        // overwriting the key the row was created with.
        if (proxyState.isUnderConstruction())
        {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key, it cannot be changed after the object has been created
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, even when value equals the stored id, because
        // copyOrUpdate and insertOrUpdate find this row by that key.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$licensePlate()
    {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null for a null cell; the expected schema declares this column nullable.
        return proxyState.getRow$realm().getString(columnInfo.licensePlateIndex);
    }

    @Override
    public void realmSet$licensePlate(String value)
    {
        // During construction, a value is written only when the context accepts default values.
        // newProxyInstance and copyOrUpdate set that flag to false, so on those paths Vehicle's
        // field initializers leave the row untouched.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                // Writes through the Table with the row's index, and the trailing true is the
                // default-value flag, so the write is not treated as an ordinary change.
                row.getTable().setNull(columnInfo.licensePlateIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.licensePlateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the cell rather than being passed to setString.
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.licensePlateIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.licensePlateIndex, value);
        }
    }

    @Override
    public Model realmGet$model()
    {
        proxyState.getRealm$realm().checkIfValid();
        // A null link gives null. Otherwise the target row index is wrapped in a Model proxy
        // through BaseRealm.get, with no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.modelIndex))
        {
            return null;
        }
        return proxyState.getRealm$realm().get(Model.class, proxyState.getRow$realm().getLink(columnInfo.modelIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$model(Model value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            // Fields named in the context's exclude list are skipped during construction, so a
            // default Model set by a field initializer is not written.
            if (proxyState.getExcludeFields$realm().contains("model"))
            {
                return;
            }
            // An unmanaged default Model is first copied into this Realm, because a link can only
            // point at an existing row.
            if (value != null && !RealmObject.isManaged(value))
            {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.nullifyLink(columnInfo.modelIndex);
            }
            else
            {
                // The link stores only the target's row index, taken from its proxyState.
                // checkValidObject is run on value before that index is read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.modelIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value removes the link and returns before any cast, so a null never reaches
        // checkValidObject.
        if (value == null)
        {
            proxyState.getRow$realm().nullifyLink(columnInfo.modelIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // On this path value must be a managed proxy; a plain unmanaged Model would fail the cast
        // to RealmObjectProxy if checkValidObject let it through.
        proxyState.getRow$realm().setLink(columnInfo.modelIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public String realmGet$driver()
    {
        proxyState.getRealm$realm().checkIfValid();
        // The same nullable string read as licensePlate, on the driver column.
        return proxyState.getRow$realm().getString(columnInfo.driverIndex);
    }

    @Override
    public void realmSet$driver(String value)
    {
        // Follows the licensePlate setter: a default value is written only when the context
        // accepts defaults, and null becomes a null cell in both branches.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.driverIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.driverIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.driverIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.driverIndex, value);
        }
    }

    @Override
    public String realmGet$fuelType()
    {
        proxyState.getRealm$realm().checkIfValid();
        // A nullable string read from the fuelType column; null cells come back as null.
        return proxyState.getRow$realm().getString(columnInfo.fuelTypeIndex);
    }

    @Override
    public void realmSet$fuelType(String value)
    {
        // Unlike the link setters, string setters do not check the exclude list during
        // construction. A string field with an initializer is therefore written whenever defaults
        // are accepted.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.fuelTypeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.fuelTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // checkIfValid runs only on the normal path; the construction branch writes while the
        // proxy is still being built by its caller.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.fuelTypeIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.fuelTypeIndex, value);
        }
    }

    @Override
    public String realmGet$type()
    {
        proxyState.getRealm$realm().checkIfValid();
        // type is a plain string column and has nothing to do with the Make and Model links.
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value)
    {
        // Same two-branch write as the other string setters, on the type column.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public String realmGet$bodyType()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.bodyTypeIndex);
    }

    @Override
    public void realmSet$bodyType(String value)
    {
        // During construction, bodyType follows the same default-value rule as the other strings;
        // afterwards it is an ordinary nullable write.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.bodyTypeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.bodyTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.bodyTypeIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.bodyTypeIndex, value);
        }
    }

    @Override
    public String realmGet$paintType()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.paintTypeIndex);
    }

    @Override
    public void realmSet$paintType(String value)
    {
        // Same pattern for paintType: the default-value branch writes through the Table, and the
        // normal branch writes through the Row.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.paintTypeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.paintTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.paintTypeIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.paintTypeIndex, value);
        }
    }

    @Override
    public Make realmGet$make()
    {
        proxyState.getRealm$realm().checkIfValid();
        // Mirrors realmGet$model on the make link column and returns a Make proxy or null.
        if (proxyState.getRow$realm().isNullLink(columnInfo.makeIndex))
        {
            return null;
        }
        return proxyState.getRealm$realm().get(Make.class, proxyState.getRow$realm().getLink(columnInfo.makeIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$make(Make value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            // Checks "make" in the exclude list, the same rule the model setter applies to
            // "model".
            if (proxyState.getExcludeFields$realm().contains("make"))
            {
                return;
            }
            // An unmanaged default Make is copied into this Realm first, so that a row index
            // exists to link to.
            if (value != null && !RealmObject.isManaged(value))
            {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.nullifyLink(columnInfo.makeIndex);
            }
            else
            {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.makeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears the make link and returns before checkValidObject and the proxy cast.
        if (value == null)
        {
            proxyState.getRow$realm().nullifyLink(columnInfo.makeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Links to the Make row by its index; the Make must already be managed for the cast to
        // succeed.
        proxyState.getRow$realm().setLink(columnInfo.makeIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public String realmGet$color()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorIndex);
    }

    @Override
    public void realmSet$color(String value)
    {
        // The color setter uses the same default-value and null handling as licensePlate.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.colorIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.colorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.colorIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.colorIndex, value);
        }
    }

    @Override
    public String realmGet$colorCode()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorCodeIndex);
    }

    @Override
    public void realmSet$colorCode(String value)
    {
        // colorCode is stored as a separate nullable string and is not derived from color.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.colorCodeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.colorCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.colorCodeIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.colorCodeIndex, value);
        }
    }

    @Override
    public String realmGet$vin()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vinIndex);
    }

    @Override
    public void realmSet$vin(String value)
    {
        // vin is an ordinary nullable string here: neither the schema below nor this setter marks
        // it as indexed or unique.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null)
            {
                row.getTable().setNull(columnInfo.vinIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.vinIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.vinIndex);
        }
        else
        {
            proxyState.getRow$realm().setString(columnInfo.vinIndex, value);
        }
    }

    /**
     * Describes the table this class expects: 12 persisted properties and no computed ones. The
     * three booleans of addPersistedProperty are primary key, indexed and required. So id is an
     * indexed primary key that may hold null, and every string column may hold null. The link
     * properties name their target tables, "Model" and "Make".
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Vehicle", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("licensePlate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("model", RealmFieldType.OBJECT, "Model");
        builder.addPersistedProperty("driver", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fuelType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bodyType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("paintType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("make", RealmFieldType.OBJECT, "Make");
        builder.addPersistedProperty("color", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("colorCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vin", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves all twelve column indexes against the given schema. The result is what
     * copyOrUpdate, copy and update expect as their columnInfo argument.
     */
    public static VehicleColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
    {
        return new VehicleColumnInfo(schemaInfo);
    }

    /**
     * Binds a new proxy to an existing row. The context is set with acceptDefaultValue false and
     * no excluded fields, realm$injectObjectContext reads it during construction, and clear then
     * resets it so a later construction does not pick up this row.
     */
    private static com_brivimex_atelier_data_model_VehicleRealmProxy newProxyInstance(BaseRealm realm, Row row)
    {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Vehicle.class), false, Collections.<String>emptyList());
        com_brivimex_atelier_data_model_VehicleRealmProxy obj = new com_brivimex_atelier_data_model_VehicleRealmProxy();
        objectContext.clear();
        return obj;
    }

    @SuppressWarnings("cast")
    public static Vehicle copyOrUpdate(Realm realm, VehicleColumnInfo columnInfo, Vehicle object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // An object already managed by a Realm with the same file path is returned as it is. One
        // from a Realm on another thread is refused with IllegalArgumentException. One from a
        // different file on this thread falls through and is copied.
        if (object instanceof RealmObjectProxy)
        {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null)
            {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId)
                {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath()))
                {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this operation, for example reached again through a
        // link, returns the proxy recorded in cache.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null)
        {
            return (Vehicle) cachedRealmObject;
        }
        else
        {
            com_brivimex_atelier_data_model_VehicleRealmProxy realmObjectCopy = null;
            boolean canUpdate = update;
            if (canUpdate)
            {
                Table table = realm.getTable(Vehicle.class);
                long pkColumnIndex = columnInfo.idIndex;
                Number value = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id();
                // With update set, the id decides the path: a null id searches for the row whose
                // key is null, otherwise for the row with that integer key. For example, if id 7
                // is found at row 3, a proxy is bound to row 3 and update runs; with no match,
                // canUpdate becomes false and the object is copied as a new row.
                long rowIndex = (value == null) ? table.findFirstNull(pkColumnIndex) : table.findFirstLong(pkColumnIndex, value.longValue());
                if (rowIndex == Table.NO_MATCH)
                {
                    canUpdate = false;
                }
                else
                {
                    try
                    {
                        // The proxy is cached before update runs, so links that lead back to this
                        // object resolve to the found row instead of recursing. finally clears the
                        // context even if construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObjectCopy = new com_brivimex_atelier_data_model_VehicleRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObjectCopy);
                    }
                    finally
                    {
                        objectContext.clear();
                    }
                }
            }

            if (canUpdate)
            {
                return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
            }
            else
            {
                // copy receives the caller's update flag, not canUpdate, so linked Model and Make
                // objects can still be updated by their own keys.
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    public static Vehicle copy(Realm realm, VehicleColumnInfo columnInfo, Vehicle newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // Returns the cached proxy if this object was already copied in this operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null)
        {
            return (Vehicle) cachedRealmObject;
        }

        Table table = realm.getTable(Vehicle.class);
        // OsObjectBuilder collects the scalar values for the new row; flags are passed to it
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.licensePlateIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$licensePlate());
        builder.addString(columnInfo.driverIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$driver());
        builder.addString(columnInfo.fuelTypeIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$fuelType());
        builder.addString(columnInfo.typeIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$type());
        builder.addString(columnInfo.bodyTypeIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$bodyType());
        builder.addString(columnInfo.paintTypeIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$paintType());
        builder.addString(columnInfo.colorIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$color());
        builder.addString(columnInfo.colorCodeIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$colorCode());
        builder.addString(columnInfo.vinIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$vin());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The row already holds every scalar field when the proxy is bound. The link setters below
        // therefore take their normal, non-construction write path.
        com_brivimex_atelier_data_model_VehicleRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Model modelObj = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$model();
        // A null model clears the link, and a Model seen earlier in this operation reuses its
        // cached proxy. Any other Model is copied or updated through the Model proxy with the same
        // update flag and cache, and the result is linked.
        if (modelObj == null)
        {
            realmObjectCopy.realmSet$model(null);
        }
        else
        {
            Model cachemodel = (Model) cache.get(modelObj);
            if (cachemodel != null)
            {
                realmObjectCopy.realmSet$model(cachemodel);
            }
            else
            {
                realmObjectCopy.realmSet$model(com_brivimex_atelier_data_model_ModelRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_ModelRealmProxy.ModelColumnInfo) realm.getSchema().getColumnInfo(Model.class), modelObj, update, cache, flags));
            }
        }

        // The same three cases apply to make. It is handled after model, so cache entries added
        // while copying the Model are visible here.
        Make makeObj = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject).realmGet$make();
        if (makeObj == null)
        {
            realmObjectCopy.realmSet$make(null);
        }
        else
        {
            Make cachemake = (Make) cache.get(makeObj);
            if (cachemake != null)
            {
                realmObjectCopy.realmSet$make(cachemake);
            }
            else
            {
                realmObjectCopy.realmSet$make(com_brivimex_atelier_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), makeObj, update, cache, flags));
            }
        }

        // Returns the new managed proxy; newObject itself stays unmanaged.
        return realmObjectCopy;
    }

    /**
     * Writes one Vehicle with native table calls instead of building proxies, and returns its row
     * index. The cache maps each written object to its row, so later links in the same operation
     * reuse that row.
     */
    public static long insertOrUpdate(Realm realm, Vehicle object, Map<RealmModel, Long> cache)
    {
        // If the object is already managed in a Realm with the same path, nothing is written and
        // its existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
        {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Vehicle.class);
        long tableNativePtr = table.getNativePtr();
        VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        Object primaryKeyValue = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id();
        // Finds the row by id, with a null id matching the row whose key is null. With no match,
        // createRowWithPrimaryKey adds a row holding that key, so a new key inserts and an
        // existing key overwrites.
        if (primaryKeyValue == null)
        {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        else
        {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH)
        {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the links are followed, so a Model or Make that leads back to this Vehicle
        // finds its row index instead of writing it again.
        cache.put(object, rowIndex);
        String realmGet$licensePlate = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$licensePlate();
        if (realmGet$licensePlate != null)
        {
            // The trailing false marks a normal write rather than a default value. A null field
            // writes a null cell, so every column of an existing row is overwritten and none keeps
            // its old value.
            Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, false);
        }

        Model modelObj = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$model();
        if (modelObj != null)
        {
            // A Model already written in this operation uses its cached row index. Otherwise the
            // Model proxy's insertOrUpdate writes it and returns the index to link to.
            Long cachemodel = cache.get(modelObj);
            if (cachemodel == null)
            {
                cachemodel = com_brivimex_atelier_data_model_ModelRealmProxy.insertOrUpdate(realm, modelObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cachemodel, false);
        }
        else
        {
            // A null model removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.modelIndex, rowIndex);
        }
        String realmGet$driver = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$driver();
        if (realmGet$driver != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.driverIndex, rowIndex, realmGet$driver, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.driverIndex, rowIndex, false);
        }
        String realmGet$fuelType = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$fuelType();
        if (realmGet$fuelType != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, false);
        }
        String realmGet$type = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$bodyType = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$bodyType();
        if (realmGet$bodyType != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.bodyTypeIndex, rowIndex, realmGet$bodyType, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.bodyTypeIndex, rowIndex, false);
        }
        String realmGet$paintType = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$paintType();
        if (realmGet$paintType != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.paintTypeIndex, rowIndex, realmGet$paintType, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.paintTypeIndex, rowIndex, false);
        }

        Make makeObj = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$make();
        if (makeObj != null)
        {
            // Same lookup for make: the cached row index is used first, otherwise the Make proxy's
            // insertOrUpdate writes it.
            Long cachemake = cache.get(makeObj);
            if (cachemake == null)
            {
                cachemake = com_brivimex_atelier_data_model_MakeRealmProxy.insertOrUpdate(realm, makeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cachemake, false);
        }
        else
        {
            // A null make clears the link, in the same way a null model does above.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.makeIndex, rowIndex);
        }
        String realmGet$color = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$color();
        if (realmGet$color != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
        }
        String realmGet$colorCode = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$colorCode();
        if (realmGet$colorCode != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.colorCodeIndex, rowIndex, realmGet$colorCode, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeIndex, rowIndex, false);
        }
        String realmGet$vin = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$vin();
        if (realmGet$vin != null)
        {
            Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex, false);
        }
        // The returned index is the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It looks up the table, native pointer and column info once,
     * then applies the same per-object steps to each element of objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache)
    {
        Table table = realm.getTable(Vehicle.class);
        long tableNativePtr = table.getNativePtr();
        VehicleColumnInfo columnInfo = (VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class);
        long pkColumnIndex = columnInfo.idIndex;
        Vehicle object = null;
        while (objects.hasNext())
        {
            // Each element must be a Vehicle, or this cast throws ClassCastException.
            object = (Vehicle) objects.next();
            // Objects already in cache were written earlier in this batch, for example as a link
            // target, and are skipped entirely.
            if(!cache.containsKey(object))
            {
                // A Vehicle managed by a Realm with this path is only recorded with its row index,
                // so later links to it reuse that row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex;
                Object primaryKeyValue = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id();
                // The same key lookup as the single-object form: a null id matches the null-key
                // row, and a missing key gets a new row.
                if (primaryKeyValue == null)
                {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                }
                else
                {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH)
                {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$id());
                }
                // Cached before links are followed, for the same cycle reason as in the
                // single-object form.
                cache.put(object, rowIndex);
                String realmGet$licensePlate = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$licensePlate();
                if (realmGet$licensePlate != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, realmGet$licensePlate, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.licensePlateIndex, rowIndex, false);
                }

                Model modelObj = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$model();
                if (modelObj != null)
                {
                    // Model rows are reused from cache or written through the Model proxy before
                    // being linked.
                    Long cachemodel = cache.get(modelObj);
                    if (cachemodel == null)
                    {
                        cachemodel = com_brivimex_atelier_data_model_ModelRealmProxy.insertOrUpdate(realm, modelObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.modelIndex, rowIndex, cachemodel, false);
                }
                else
                {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.modelIndex, rowIndex);
                }
                String realmGet$driver = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$driver();
                if (realmGet$driver != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.driverIndex, rowIndex, realmGet$driver, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.driverIndex, rowIndex, false);
                }
                String realmGet$fuelType = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$fuelType();
                if (realmGet$fuelType != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, realmGet$fuelType, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fuelTypeIndex, rowIndex, false);
                }
                String realmGet$type = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$bodyType = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$bodyType();
                if (realmGet$bodyType != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.bodyTypeIndex, rowIndex, realmGet$bodyType, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bodyTypeIndex, rowIndex, false);
                }
                String realmGet$paintType = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$paintType();
                if (realmGet$paintType != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.paintTypeIndex, rowIndex, realmGet$paintType, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.paintTypeIndex, rowIndex, false);
                }

                Make makeObj = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$make();
                if (makeObj != null)
                {
                    // Make rows follow the same rule: cache first, otherwise a recursive
                    // insertOrUpdate.
                    Long cachemake = cache.get(makeObj);
                    if (cachemake == null)
                    {
                        cachemake = com_brivimex_atelier_data_model_MakeRealmProxy.insertOrUpdate(realm, makeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.makeIndex, rowIndex, cachemake, false);
                }
                else
                {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.makeIndex, rowIndex);
                }
                String realmGet$color = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$color();
                if (realmGet$color != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
                }
                String realmGet$colorCode = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$colorCode();
                if (realmGet$colorCode != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorCodeIndex, rowIndex, realmGet$colorCode, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeIndex, rowIndex, false);
                }
                String realmGet$vin = ((com_brivimex_atelier_data_model_VehicleRealmProxyInterface) object).realmGet$vin();
                if (realmGet$vin != null)
                {
                    Table.nativeSetString(tableNativePtr, columnInfo.vinIndex, rowIndex, realmGet$vin, false);
                }
                else
                {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vinIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Vehicle tree from a managed one, copying links down to maxDepth. Depth
     * counts from the starting object: with maxDepth 1, the Vehicle at depth 0 gets copies of its
     * Model and Make at depth 1, and anything those link to, at depth 2, comes back null.
     */
    public static Vehicle createDetachedCopy(Vehicle realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
    {
        // Null is returned past the depth limit or for a null source; that is how links beyond
        // maxDepth end up null in the copy.
        if (currentDepth > maxDepth || realmObject == null)
        {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Vehicle unmanagedObject;
        if (cachedObject == null)
        {
            unmanagedObject = new Vehicle();
            // Registered before its fields are filled, so a cycle back to this Vehicle returns the
            // same unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        else
        {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth)
            {
                // Reached again at the same or a greater depth: the earlier copy already went at
                // least as deep, so it is returned unchanged.
                return (Vehicle) cachedObject.object;
            }
            unmanagedObject = (Vehicle) cachedObject.object;
            // Reached at a smaller depth than before, the same object is refilled and minDepth
            // lowered, so its links are copied deeper than on the first visit. For example, with
            // maxDepth 2, a Vehicle first seen at depth 2 had a null Model; seen again at depth 1,
            // its Model is now copied.
            cachedObject.minDepth = currentDepth;
        }
        // Reads go through the managed source's accessors, while writes go to unmanagedObject,
        // which is a plain Vehicle created with new.
        com_brivimex_atelier_data_model_VehicleRealmProxyInterface unmanagedCopy = (com_brivimex_atelier_data_model_VehicleRealmProxyInterface) unmanagedObject;
        com_brivimex_atelier_data_model_VehicleRealmProxyInterface realmSource = (com_brivimex_atelier_data_model_VehicleRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$licensePlate(realmSource.realmGet$licensePlate());

        // Deep copy of model
        unmanagedCopy.realmSet$model(com_brivimex_atelier_data_model_ModelRealmProxy.createDetachedCopy(realmSource.realmGet$model(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$driver(realmSource.realmGet$driver());
        unmanagedCopy.realmSet$fuelType(realmSource.realmGet$fuelType());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$bodyType(realmSource.realmGet$bodyType());
        unmanagedCopy.realmSet$paintType(realmSource.realmGet$paintType());

        // Deep copy of make
        unmanagedCopy.realmSet$make(com_brivimex_atelier_data_model_MakeRealmProxy.createDetachedCopy(realmSource.realmGet$make(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$color(realmSource.realmGet$color());
        unmanagedCopy.realmSet$colorCode(realmSource.realmGet$colorCode());
        unmanagedCopy.realmSet$vin(realmSource.realmGet$vin());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with newObject's values, then
     * returns realmObject. Linked Model and Make objects are always passed on with update true,
     * since this method runs only after the Vehicle was matched by its key.
     */
    static Vehicle update(Realm realm, VehicleColumnInfo columnInfo, Vehicle realmObject, Vehicle newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        com_brivimex_atelier_data_model_VehicleRealmProxyInterface realmObjectSource = (com_brivimex_atelier_data_model_VehicleRealmProxyInterface) newObject;
        Table table = realm.getTable(Vehicle.class);
        // Values for all twelve columns, links included, are gathered in this builder and applied
        // by updateExistingObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.licensePlateIndex, realmObjectSource.realmGet$licensePlate());

        Model modelObj = realmObjectSource.realmGet$model();
        if (modelObj == null)
        {
            // A null model is added as an explicit null, so any link the row already had is
            // cleared.
            builder.addNull(columnInfo.modelIndex);
        }
        else
        {
            Model cachemodel = (Model) cache.get(modelObj);
            if (cachemodel != null)
            {
                builder.addObject(columnInfo.modelIndex, cachemodel);
            }
            else
            {
                // An uncached Model is copied or updated by its own key, and the resulting managed
                // object is what the builder links.
                builder.addObject(columnInfo.modelIndex, com_brivimex_atelier_data_model_ModelRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_ModelRealmProxy.ModelColumnInfo) realm.getSchema().getColumnInfo(Model.class), modelObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.driverIndex, realmObjectSource.realmGet$driver());
        builder.addString(columnInfo.fuelTypeIndex, realmObjectSource.realmGet$fuelType());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.bodyTypeIndex, realmObjectSource.realmGet$bodyType());
        builder.addString(columnInfo.paintTypeIndex, realmObjectSource.realmGet$paintType());

        Make makeObj = realmObjectSource.realmGet$make();
        if (makeObj == null)
        {
            builder.addNull(columnInfo.makeIndex);
        }
        else
        {
            Make cachemake = (Make) cache.get(makeObj);
            if (cachemake != null)
            {
                builder.addObject(columnInfo.makeIndex, cachemake);
            }
            else
            {
                // Same for make: the cached proxy is used if present, otherwise the Make proxy's
                // copyOrUpdate runs with update true.
                builder.addObject(columnInfo.makeIndex, com_brivimex_atelier_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_atelier_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), makeObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.colorIndex, realmObjectSource.realmGet$color());
        builder.addString(columnInfo.colorCodeIndex, realmObjectSource.realmGet$colorCode());
        builder.addString(columnInfo.vinIndex, realmObjectSource.realmGet$vin());
        // Applies the gathered values to the row matched by the id already added to the builder.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        // Exposes the state that copyOrUpdate, insertOrUpdate and the link setters read to find
        // this object's Realm and row.
        return proxyState;
    }

    @Override
    public int hashCode()
    {
        // Hashes path, table name and row index with the 31 multiplier, the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index to an int by XOR with its upper half; for example, index 5
        // gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Only another instance of exactly this proxy class can be equal; an unmanaged Vehicle
        // with the same values never is.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        com_brivimex_atelier_data_model_VehicleRealmProxy aVehicle = (com_brivimex_atelier_data_model_VehicleRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVehicle.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null)
        {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVehicle.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
        {
            return false;
        }

        // Same file, same table and same row index mean the same stored object, whatever the field
        // values are.
        return proxyState.getRow$realm().getIndex() == aVehicle.proxyState.getRow$realm().getIndex();
    }
}
