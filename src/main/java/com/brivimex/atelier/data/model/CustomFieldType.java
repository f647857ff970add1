/*
 * Describes one kind of custom field in Realm: its name, a type string, length bounds and a list
 * of allowed values, all read from JSON. CustomFieldAtr.parseValue switches on the type string,
 * treating "date", "boolean" and "boolean with remark" specially and showing any other type's
 * value unchanged. The exposed flag has no JSON key and is set only through setExposed.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class CustomFieldType extends RealmObject {

  @PrimaryKey
  @SerializedName("Id")
  private Integer id;

  @SerializedName("Name")
  private String name;

  /**
   * Compared exactly, case included, so only the three literal spellings get special parsing in
   * CustomFieldAtr.
   */
  @SerializedName("Type")
  private String type;

  @SerializedName("Minlen")
  private Integer minLen;

  @SerializedName("Maxlen")
  private Integer maxLen;

  @SerializedName("Values")
  private RealmList<RealmString> values;

  // Whether this field is exposed.
  private boolean isExposed;

  public CustomFieldType() {
  }

  public Integer getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public RealmList<RealmString> getValues() {
    return values;
  }

  /**
   * This class gives no getter for the flag, and toString leaves it out.
   */
  public void setExposed(boolean exposed) {
    isExposed = exposed;
  }

  @Override
  public String toString() {
    return "CustomFieldType{" +
        "id=" + id +
        ", name='" + name + '\'' +
        ", type='" + type + '\'' +
        ", minLen=" + minLen +
        ", maxLen=" + maxLen +
        ", values=" + values +
        '}';
  }

  public static final class RealmColumns {
    public static final String TABLE = CustomFieldType.class.getSimpleName();
  }
}
