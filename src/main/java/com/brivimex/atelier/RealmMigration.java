/*
 * Upgrades an existing Realm database file from its stored schema version to 34, one version at a
 * time. migrate is a chain of if blocks, each matching one oldVersion and incrementing it, so a
 * file at version 10 runs every block from 10 to 11 through 33 to 34 within one call. Most early
 * blocks check hasField or contains before changing the schema, so they skip work when a column or
 * table is already present. From version 26 on, fields are added after only a null check on the
 * table. Several blocks create or fetch a table schema first so it can be the target of a link
 * added next.
 */
package com.brivimex.atelier;

import com.brivimex.atelier.data.cache.CacheItem;
import com.brivimex.atelier.data.model.Agent;
import com.brivimex.atelier.data.model.Checklist;
import com.brivimex.atelier.data.model.CustomField;
import com.brivimex.atelier.data.model.CustomFieldAtr;
import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Logistics;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.model.Vehicle;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Passed to the Realm configuration built in MyApplication.initRealm, where schemaVersion is 34.
 */
public class RealmMigration implements io.realm.RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The dynamic schema works with table names as strings, independent of the current model
        // classes.
        RealmSchema schema = realm.getSchema();

        // DB Version 1
        if (oldVersion == 0) {
            // OrderLine, quantity Int to Double
            if (!schema.get("OrderLine").hasField("quantity_new")) {
                // Converts an int column to Double through a temporary column: each row's value is
                // copied across, the old column is dropped and the temporary one takes its name,
                // so a quantity of 3 becomes 3.0.
                schema.get("OrderLine")
                            .addField("quantity_new", Double.class)
                            .transform(obj -> obj.setDouble("quantity_new", Double.valueOf(obj.getInt("quantity"))))
                            .removeField("quantity")
                            .renameField("quantity_new", "quantity");
            }
            // Incrementing here lets the next block match in the same call; each block below does
            // the same.
            oldVersion++;
        }

        // DB Version 2
        if (oldVersion == 1) {
            // OrderLine, received Int to Double
            if (!schema.get("OrderLine").hasField("received_new")) {
                schema.get("OrderLine")
                        .addField("received_new", Double.class)
                        .transform(obj -> obj.setDouble("received_new", Double.valueOf(obj.getInt("received"))))
                        .removeField("received")
                        .renameField("received_new", "received");
            }

            // CheckListLineFile, active column
            if (!schema.get("CheckListLineFile").hasField("active")) {
                // A primitive boolean column is non-nullable, and existing rows get false.
                schema.get("CheckListLineFile")
                        .addField("active", boolean.class);
            }

            oldVersion++;
        }

        // DB Version 3
        if (oldVersion == 2) {

            // PersonnelAbility Table
            if (!schema.contains("PersonnelAbility")) {
                // Created only when absent, with an Integer primary key.
                schema.create("PersonnelAbility")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("personnelId", Integer.class)
                        .addField("taskTypeId", Integer.class)
                        .addField("taskType", String.class);
            }

            // Vehicle, colorCode column
            if (!schema.get("Vehicle").hasField("colorCode")) {
                schema.get("Vehicle")
                        .addField("colorCode", String.class);
            }

            // Location Table
            if (!schema.contains("Location")) {
                schema.create("Location")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class);
            }

            // Part, quantity Int to Double
            if (!schema.get("Part").hasField("quantity_new")) {
                // Same copy, drop and rename pattern as OrderLine.quantity, applied to
                // Part.quantity.
                schema.get("Part")
                        .addField("quantity_new", Double.class)
                        .transform(obj -> obj.setDouble("quantity_new", Double.valueOf(obj.getInt("quantity"))))
                        .removeField("quantity")
                        .renameField("quantity_new", "quantity");
            }

            oldVersion++;
        }

        // DB Version 4
        if (oldVersion == 3) {

            // Part Table
            RealmObjectSchema partSchema = schema.get("Part");
            // The presence of typeId stands in for both columns; typeId and categoryId are added
            // together.
            if (!partSchema.hasField("typeId")) {
                partSchema
                        .addField("typeId", Integer.class)
                        .addField("categoryId", Integer.class);
            }

            // Repair Task, estimationId
            if (!schema.get("RepairTask").hasField("estimationId")) {
                schema.get("RepairTask")
                        .addField("estimationId", Integer.class);
            }

            // Estimation Table
            RealmObjectSchema estimationSchema = schema.get("Estimation");
            if (!estimationSchema.hasField("estimationNr") || !estimationSchema.hasField("parts")) {
                // partSchema from above is the element type of the new parts list, so Part must
                // exist when this block runs.
                estimationSchema
                        .addField("estimationNr", Integer.class)
                        .addRealmListField("parts", partSchema);
            }

            // RealmString Table
            RealmObjectSchema realmStringSchema = null;
            // Created or fetched so its schema can serve as the element type of
            // CustomFieldType.values below.
            if (!schema.contains("RealmString")) {
                realmStringSchema = schema.create("RealmString")
                        .addField("value", String.class, FieldAttribute.PRIMARY_KEY);
            } else {
                realmStringSchema = schema.get("RealmString");
            }

            // CustomFieldType Table
            RealmObjectSchema customFieldTypeSchema = null;
            // Each of CustomFieldType, CustomFieldAtr and CustomField is created or fetched in
            // turn, because each schema is the link target of the next; the order must stay the
            // same.
            if (!schema.contains("CustomFieldType")) {
                customFieldTypeSchema = schema.create("CustomFieldType")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("type", String.class)
                        .addField("minLen", Integer.class)
                        .addField("maxLen", Integer.class)
                        .addRealmListField("values", realmStringSchema);
            } else {
                customFieldTypeSchema = schema.get("CustomFieldType");
            }

            // CustomFieldAtr Table
            RealmObjectSchema customFieldAtrSchema = null;
            if (!schema.contains("CustomFieldAtr")) {
                customFieldAtrSchema = schema.create("CustomFieldAtr")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmObjectField("customFieldType", customFieldTypeSchema)
                        .addField("value", String.class);
            } else {
                customFieldAtrSchema = schema.get("CustomFieldAtr");
            }

            // CustomField Table
            RealmObjectSchema customFieldSchema = null;
            if (!schema.contains("CustomField")) {
                customFieldSchema = schema.create("CustomField")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmListField("customFieldsAtr", customFieldAtrSchema);
            } else {
                customFieldSchema = schema.get("CustomField");
            }

            // Add Relationships to File
            if (!schema.get("File").hasField("estimations")) {
                // Links File to the Estimation schema fetched above and to the CustomField schema
                // resolved just before.
                schema.get("File")
                        .addRealmListField("estimations", estimationSchema)
                        .addRealmObjectField("customField", customFieldSchema);
            }

            oldVersion++;
        }

        // DB Version 5
        if (oldVersion == 4) {

            RealmObjectSchema partSchema = schema.get("Part");

            // Part, remove leftover quantity_new column
            if (partSchema.hasField("quantity_new")) {
                // Drops a quantity_new column left on Part by the earlier conversion, when one
                // exists.
                partSchema.removeField("quantity_new");
            }

            oldVersion++;
        }

        // DB Version 6
        if (oldVersion == 5) {

            RealmObjectSchema fileSchema = schema.get("File");

            // add predictedEndDate column
            if (!fileSchema.hasField("predictedEndDate")) {
                fileSchema.addField("predictedEndDate", Date.class);
            }

            oldVersion++;
        }

        // DB Version 7
        if (oldVersion == 6) {

            // Table ExternVwGroupesFile
            RealmObjectSchema externVwGroupesFileSchema = null;
            // Created or fetched so File can hold a single link to it below.
            if (!schema.contains("ExternVwGroupesFile")) {
                externVwGroupesFileSchema = schema.create("ExternVwGroupesFile")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("dmsAppointmentCode", String.class)
                        .addField("recurrentFault", Boolean.class)
                        .addField("insuranceExpert", Boolean.class)
                        .addField("courtesyCar", Boolean.class)
                        .addField("pickUp", Boolean.class)
                        .addField("modificationDate", String.class);
            } else {
                externVwGroupesFileSchema = schema.get("ExternVwGroupesFile");
            }

            // Add externVwGroupesFile to File table if it doesn't exists
            if (!schema.get("File").hasField("externVwGroupesFile")) {
                schema.get("File")
                        .addRealmObjectField("externVwGroupesFile", externVwGroupesFileSchema);
            }

            oldVersion++;
        }

        // DB Version 8
        if (oldVersion == 7) {

            // Table StopReason
            if (!schema.contains("StopReason")) {
                schema.create("StopReason")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("nameEn", String.class)
                        .addField("nameNl", String.class)
                        .addField("nameFr", String.class)
                        .addField("nameDe", String.class)
                        .addField("nameIt", String.class)
                        .addField("nameEs", String.class);
            }

            // Add stopReasonId to RepairActivity table if it doesn't exists
            if (!schema.get("RepairActivity").hasField("stopReasonId")) {
                schema.get("RepairActivity")
                        .addField("stopReasonId", Integer.class);
            }

            oldVersion++;
        }

        // DB Version 9
        if (oldVersion == 8) {

            // Add statusName to RepairTask table if it doesn't exists
            if (!schema.get("RepairTask").hasField("statusName")) {
                schema.get("RepairTask").addField("statusName", String.class);
            }

            oldVersion++;
        }

        // DB Version 10
        if (oldVersion == 9) {

            // Add categoryNr to Document table if it doesn't exists
            if (!schema.get("Document").hasField("categoryNr")) {
                schema.get("Document").addField("categoryNr", Integer.class);
            }

            oldVersion++;
        }

        // DB Version 11
        if (oldVersion == 10) {

            // If any of the five Vehicle columns is missing, all five are added together.
            if (    !schema.get("Vehicle").hasField("driver") ||
                    !schema.get("Vehicle").hasField("fuelType") ||
                    !schema.get("Vehicle").hasField("bodyType") ||
                    !schema.get("Vehicle").hasField("type") ||
                    !schema.get("Vehicle").hasField("paintType")) {

                // Add driver, fuelType, bodyType, type, paintType to Vehicle table if it doesn't exists
                schema.get("Vehicle")
                        .addField("driver", String.class)
                        .addField("fuelType", String.class)
                        .addField("bodyType", String.class)
                        .addField("type", String.class)
                        .addField("paintType", String.class);

                // Status is created only inside this branch, and File.status is linked only when
                // Status has just been created here.
                if (!schema.contains("Status")) {
                    RealmObjectSchema statusSchema = schema.create("Status")
                            .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                            .addField("nameEn", String.class)
                            .addField("nameFr", String.class)
                            .addField("nameNl", String.class)
                            .addField("nameDe", String.class)
                            .addField("namePl", String.class)
                            .addField("nameIt", String.class)
                            .addField("name", String.class)
                            .addField("nameEs", String.class);

                    // Add status to File table if it doesn't exists
                    if (!schema.get("File").hasField("status")) {
                        schema.get("File")
                                .addRealmObjectField("status", statusSchema);
                    }
                }
            }

            oldVersion++;
        }

        // DB Version 12
        if (oldVersion == 11) {
            // Add attendanceStatus & toggleAttendance to Personnel table if they don't exist
            if (!schema.get("Personnel").hasField("attendanceStatus") ||
                    !schema.get("Personnel").hasField("toggleAttendance")) {
                // REQUIRED on a boxed Boolean makes toggleAttendance non-null, and existing rows
                // get false.
                schema.get("Personnel")
                        .addField("attendanceStatus", String.class)
                        .addField("toggleAttendance", Boolean.class, FieldAttribute.REQUIRED);
            }
            oldVersion++;
        }

        // DB Version 13
        if (oldVersion == 12) {
            // Add atrTime to RepairTask table if it doesn't exist
            if (!schema.get("RepairTask").getFieldNames().contains("atrTime")){
                schema.get("RepairTask")
                        .addField("atrTime", float.class);
            }
            oldVersion++;
        }

        // DB Version 14
        if(oldVersion == 13) {
            // Runs only when the table exists, so a database without Communication goes on to the
            // next block, which creates it.
            if(schema.contains("Communication"))
                schema.get("Communication").removePrimaryKey();
            oldVersion++;
        }

        // DB Version 15
        if(oldVersion == 14) {
            if (!schema.contains("Communication")) {
                // Created only when absent, with an Integer id primary key and nullable columns.
                schema.create("Communication")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("locationId", Integer.class)
                        .addField("createdByUserId", Integer.class)
                        .addField("fileId", Integer.class)
                        .addField("rentalId", Integer.class)
                        .addField("invoiceId", Integer.class)
                        .addField("supplierOfferId", Integer.class)
                        .addField("parentId", Integer.class)
                        .addField("date", Date.class)
                        .addField("type", String.class)
                        .addField("contact", String.class)
                        .addField("direction", String.class)
                        .addField("subject", String.class)
                        .addField("body", String.class)
                        .addField("to", String.class)
                        .addField("cc", String.class)
                        .addField("sentInformex", String.class)
                        .addField("bcc", String.class)
                        .addField("visible", String.class)
                        .addField("messageIdentifier", String.class)
                        .addField("surveyId", Integer.class)
                        .addField("receivedByUserId", Integer.class)
                        .addField("notificationStatus", String.class)
                        .addField("personnelId", Integer.class);
            }
            oldVersion++;
        }

        // DB verion 16
        if (oldVersion == 15) {
            // No null check here; Communication exists after the previous block created it or
            // found it.
            RealmObjectSchema communicationSchema = schema.get("Communication");

            // add compositeId to Communication table if it doesn't exists
            if (!communicationSchema.hasField("compositeId")) {
                communicationSchema.addField("compositeId", String.class);
            }
            oldVersion++;
        }

        // DB verion 17
        if (oldVersion == 16) {
            RealmObjectSchema personnel = schema.get("Personnel");

            // add fullName to Personnel table if it doesn't exist
            if (personnel != null) {
                // The null check skips the column when the Personnel table is absent.
                if (!personnel.hasField("fullName")) {
                    personnel.addField("fullName", String.class);
                }
            }

            RealmObjectSchema estimation = schema.get("Estimation");
            RealmObjectSchema task = schema.get("RepairTask");

            // add RealmList of tasks to Estimation if it doesn't exists
            if (estimation != null && task != null) {
                if (!estimation.hasField("repairTasks")) {
                    estimation.addRealmListField("repairTasks", task);
                }
            }
            oldVersion++;
        }

        // DB verion 18
        if (oldVersion == 17) {
            RealmObjectSchema file = schema.get("File");
            // add hasUnreadCommunications to File table if it doesn't exist
            if (!file.hasField("hasUnreadCommunications")) {
                // REQUIRED makes the Boolean non-null, and existing files get false.
                file.addField("hasUnreadCommunications", Boolean.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }

        // DB verion 19
        if (oldVersion == 18) {
            RealmObjectSchema file = schema.get("File");
            RealmObjectSchema fileAdmin = null;
            // add FileAdmin table if it doesn't exist
            if (!schema.contains("FileAdmin")) {
                fileAdmin = schema.create("FileAdmin")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("active", Boolean.class)
                        .addField("attendanceChanged", Date.class)
                        .addField("attendanceStatus", String.class)
                        .addField("forename", String.class)
                        .addField("inAtr", Boolean.class)
                        .addField("inInspection", Boolean.class)
                        .addField("inLogin", Boolean.class)
                        .addField("inMaintenance", Boolean.class)
                        .addField("inPlanning", Boolean.class)
                        .addField("inReception", Boolean.class)
                        .addField("language", String.class)
                        .addField("locationId", Integer.class)
                        .addField("name", String.class)
                        .addField("number", String.class)
                        .addField("team", String.class);
            }else {
                fileAdmin = schema.get("FileAdmin");
            }

            if (file != null) {
                // add fileAdmin list to File table if it doesn't exist
            if (!file.hasField("fileAdmins")) {
                    file.addRealmListField("fileAdmins", fileAdmin);
                }
            }
            oldVersion++;
        }

        // DB verion 20
        if (oldVersion == 19) {
            RealmObjectSchema personnelSchema = schema.get("Personnel");

            // add canSeeNotifications to Personnel table if it doesn't exists
            if (personnelSchema != null) {
                if (!personnelSchema.hasField("canSeeNotifications")) {
                    // REQUIRED gives a non-null Boolean column, with existing rows set to false.
                    personnelSchema.addField("canSeeNotifications", Boolean.class, FieldAttribute.REQUIRED);
                }
            }

            oldVersion++;
        }

        // Db version 21
        if (oldVersion == 20) {
            RealmObjectSchema file = schema.get("File");

            // add externVwGroupesFileId field to File if it doesn't exist
            if (file != null) {
                if (!file.hasField("externVwGroupesFileId")){
                    // REQUIRED on Integer gives a non-null column, and existing files get 0.
                    file.addField("externVwGroupesFileId", Integer.class, FieldAttribute.REQUIRED);
                }
            }

            oldVersion++;
        }

        // DB verion 22
        if (oldVersion == 21) {

            // The table name comes from the CacheItem class name, so renaming that class changes
            // which table this block looks for.
            if (!schema.contains(CacheItem.class.getSimpleName())) {
                // The primary key is a primitive long id; until is a required long, and key and
                // data are nullable strings.
                schema.createWithPrimaryKeyField(
                        CacheItem.class.getSimpleName(),
                        "id",
                        long.class
                )
                        .addField("key", String.class)
                        .addField("data", String.class)
                        .addField("until", long.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }

        // DB verion 23
        if (oldVersion == 22) {

            RealmObjectSchema file = schema.get("File");
            RealmObjectSchema agent;

            // Created or fetched by the Agent class name so it can be linked from File.
            if (!schema.contains(Agent.class.getSimpleName())) {
                agent = schema.createWithPrimaryKeyField(
                        Agent.class.getSimpleName(),
                        "id",
                        Integer.class
                ).addField("name", String.class);
            } else {
                agent = schema.get(Agent.class.getSimpleName());
            }

            if (file != null) {
                // The agent link and the agentId column are checked separately, so either can be
                // added without the other.
                if (agent != null && !file.hasField("agent")) {
                    file.addRealmObjectField("agent", agent);
                }

                if (!file.hasField("agentId")) {
                    file.addField("agentId", Integer.class);
                }
            }

            oldVersion++;
        }

        // DB verion 24
        if (oldVersion == 23) {
            RealmObjectSchema task = schema.get("RepairTask");
            // add chargeId field to RepairTask if it doesn't exist
            if (task != null) {
                if (!task.hasField("chargeId")) {
                    task.addField("chargeId", String.class);
                }
            }
            oldVersion++;
        }

        // DB version 25
        if (oldVersion == 24) {
            if (!schema.contains(Checklist.class.getSimpleName())) {
                // Same create-if-absent pattern, with a primitive boolean active column that
                // defaults to false.
                schema.createWithPrimaryKeyField(
                                Checklist.class.getSimpleName(),
                                "id",
                                Integer.class
                        )
                        .addField("name", String.class)
                        .addField("usage", String.class)
                        .addField("active", boolean.class);
            }
            oldVersion++;
        }

        // DB version 26
        if (oldVersion == 25) {
            // From here on, table names come from the model classes' column constants and fields
            // are added without a hasField check.
            RealmObjectSchema customFieldType = schema.get(CustomFieldType.RealmColumns.TABLE);
            if (customFieldType != null){
                customFieldType.addField("isExposed", boolean.class);
            }

            RealmObjectSchema customField = schema.get(CustomField.RealmColumns.TABLE);
            RealmObjectSchema customFieldAtr = schema.get(CustomFieldAtr.RealmColumns.TABLE);
            if (customField != null && customFieldAtr != null){
                // Needs both tables; customFieldsFile is a second list of CustomFieldAtr next to
                // customFieldsAtr.
                customField.addRealmListField("customFieldsFile", customFieldAtr);
            }

            oldVersion++;
        }


        // DB version 27
        if (oldVersion == 26){
            // The new dateIn column is a nullable Date.
            RealmObjectSchema file = schema.get(File.RealmColumn._TABLE);
            if (file != null){
                file.addField("dateIn", Date.class);
            }
            oldVersion++;
        }

        // DB version 28
        if (oldVersion == 27){
            RealmObjectSchema vehicle = schema.get(Vehicle.RealmColumn.TABLE);
            if (vehicle != null){
                vehicle.addField("vin", String.class);
            }
            oldVersion++;
        }

        // DB version 29
        if (oldVersion == 28){
            // Versions 29 to 34 are handled by helper methods, each of which returns early when
            // its table is missing.
            migrate28to29(schema);
            oldVersion++;
        }

        // DB version 30
        if (oldVersion == 29){
            migrate29to30(schema);
            oldVersion++;
        }

        // DB version 31
        if (oldVersion == 30){
            migrate30to31(schema);
            oldVersion++;
        }

        // DB version 32
        if (oldVersion == 31){
            migrate31to32(schema);
            oldVersion++;
        }

        // DB version 33
        if (oldVersion == 32){
            migrate32to33(schema);
            oldVersion++;
        }

        // DB version 34
        if (oldVersion == 33){
            // This last block does not increment oldVersion because no step follows it; a new
            // version needs a new block after this one.
            migrate33to34(schema);
        }

    }

    private void migrate28to29(RealmSchema schema) {
        // Logistics is created when missing, with a primitive int primary key, even if File turns
        // out to be absent below.
        RealmObjectSchema logistics = schema.get(Logistics.RealmColumn._TABLE);
        if (logistics == null){
            logistics = schema.create(Logistics.RealmColumn._TABLE)
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("parkingIn", String.class)
                    .addField("parkingOut", String.class);
        }

        RealmObjectSchema file = schema.get(File.RealmColumn._TABLE);
        if (file == null) return;

        // Adds a single Logistics link to File after the Logistics table is known to exist.
        file.addRealmObjectField("logistics", logistics);
    }

    private void migrate29to30(RealmSchema schema) {
        RealmObjectSchema document = schema.get(Document.RealmColumn.TABLE);
        if (document == null) return;

        // The new uploadFileName column is a nullable String.
        document.addField("uploadFileName", String.class);
    }

    private void migrate30to31(RealmSchema schema) {
        RealmObjectSchema file = schema.get(File.RealmColumn._TABLE);
        if (file == null) return;

        // setNullable false turns the new Boolean into a non-null column, and existing files get
        // false.
        file.addField("clientIsWaiting", Boolean.class)
                .setNullable("clientIsWaiting", false);
    }

    private void migrate31to32(RealmSchema schema) {
        RealmObjectSchema document = schema.get(Document.RealmColumn.TABLE);
        if (document == null) return;

        // setRequired true makes downloaded non-null, and existing documents start as false.
        document.addField("downloaded", Boolean.class)
                .setRequired("downloaded", true);
    }

    private void migrate32to33(RealmSchema schema) {
        RealmObjectSchema file = schema.get(File.RealmColumn._TABLE);
        if (file == null) return;

        // damageMileage is stored as a nullable String, not a number.
        file.addField("damageMileage", String.class);
    }

    private void migrate33to34(RealmSchema schema) {
        RealmObjectSchema repairTask = schema.get(RepairTask.RealmColumn._TABLE);
        if (repairTask == null) return;

        // The new chargeType column on RepairTask is a nullable String.
        repairTask.addField("chargeType", String.class);
    }

}
