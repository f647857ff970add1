/*
 * Stores the custom fields of one entity in Realm as two lists of CustomFieldAtr, read from the
 * JSON keys "atr" and "file". Callers can set the primary key through setId.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Holds the custom fields of an entity: the attribute fields and the file fields.
 */
@SuppressWarnings("unused")
public class CustomField extends RealmObject {

  /**
   * Has no SerializedName, so Gson maps it only from a key named "id"; callers can set it with
   * setId.
   */
  @PrimaryKey
  private Integer id;

  @SerializedName("atr")
  private RealmList<CustomFieldAtr> customFieldsAtr;

  /**
   * Uses the same element type as the attribute list, but this class gives it a getter and no
   * setter.
   */
  @SerializedName("file")
  private RealmList<CustomFieldAtr> customFieldsFile;

  public CustomField() {
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public RealmList<CustomFieldAtr> getCustomFieldsAtr() {
    return customFieldsAtr;
  }

  public void setCustomFieldsAtr(RealmList<CustomFieldAtr> customFieldsAtr) {
    this.customFieldsAtr = customFieldsAtr;
  }

  public RealmList<CustomFieldAtr> getCustomFieldsFile() {
    return customFieldsFile;
  }

  /**
   * TABLE holds the simple class name, "CustomField".
   */
  public static final class RealmColumns {
    public static final String TABLE = CustomField.class.getSimpleName();
  }
}
