/*
 * Gson exclusion strategy that skips fields by name and declared type. It skips a String field
 * named type only in RepairTask; in any class it skips the primitive boolean fields
 * onlyInPlanning, uploading, queue and hasUnreadCommunications and the primitive int fields index
 * and externVwGroupesFileId. Because the type is checked, a boxed Boolean or Integer field with
 * one of these names is not skipped. shouldSkipClass returns false for every class.
 */
package com.brivimex.atelier.data.api.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.brivimex.atelier.data.model.RepairTask;

public class GsonSerializeExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return 
               (fieldAttributes.getDeclaringClass() == RepairTask.class 
                        && fieldAttributes.getDeclaredClass() == String.class 
                        && fieldAttributes.getName().equals("type"))
               || (fieldAttributes.getDeclaredClass() == boolean.class
                        && fieldAttributes.getName().equals("onlyInPlanning"))
               || (fieldAttributes.getDeclaredClass() == boolean.class
                        && fieldAttributes.getName().equals("uploading"))
               || (fieldAttributes.getDeclaredClass() == boolean.class
                        && fieldAttributes.getName().equals("queue"))
               || (fieldAttributes.getDeclaredClass() == boolean.class
                        && fieldAttributes.getName().equals("hasUnreadCommunications"))
               || (fieldAttributes.getDeclaredClass() == int.class
                        && fieldAttributes.getName().equals("index"))
               || (fieldAttributes.getDeclaredClass() == int.class
                        && fieldAttributes.getName().equals("externVwGroupesFileId"));
                   
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
