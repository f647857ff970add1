/*
 * Holds one communication record as a Realm object, filled from JSON by Gson through the
 * capitalised keys on each field. The record can point to a parent, survey, location, personnel,
 * invoice, supplier offer, rental, file and the sending and receiving users, all as nullable
 * Integer ids. The composite id is stored as one String and is read and written as an Integer
 * array through ObjectUtils. isInFutureFor compares the stored date with a given date.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.utils.ObjectUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

@SuppressWarnings("unused")
public class Communication extends RealmObject {

  /**
   * Realm primary key; there is no setter here, so Gson fills it from the "Id" key.
   */
  @PrimaryKey
  @SerializedName("Id")
  private Integer id;

  @SerializedName("ParentId")
  private Integer parentId;

  @SerializedName("SurveyId")
  private Integer surveyId;

  @SerializedName("LocationId")
  private Integer locationId;

  @SerializedName("PersonnelId")
  private Integer personnelId;

  @SerializedName("InvoiceId")
  private Integer invoiceId;

  @SerializedName("SupplierOfferId")
  private Integer supplierOfferId;

  @SerializedName("RentalId")
  private Integer rentalId;

  @SerializedName("CreatedByUserId")
  private Integer createdByUserId;

  @SerializedName("ReceivedByUserId")
  private Integer receivedByUserId;

  @SerializedName("Subject")
  private String subject;

  @SerializedName("Direction")
  private String direction;

  @SerializedName("Body")
  private String body;

  @SerializedName("Cc")
  private String cc;

  @SerializedName("Bcc")
  private String bcc;

  @SerializedName("To")
  private String to;

  @SerializedName("Type")
  private String type;

  /**
   * This is the only value isInFutureFor compares against the date it is given.
   */
  @SerializedName("Date")
  private Date date;

  @SerializedName("Visible")
  private String visible;

  @SerializedName("Contact")
  private String contact;

  @SerializedName("FileId")
  private Integer fileId;

  @SerializedName("MessageIdentifier")
  private String messageIdentifier;

  @SerializedName("SentInformex")
  private String sentInformex;

  @SerializedName("NotificationStatus")
  private String notificationStatus;

  /**
   * The array is kept as a single String column; use getCompositeId and setCompositeId rather than
   * touching this field.
   */
  @SerializedName("CompositeId")
  private String compositeId;

  /**
   * Realm needs a public no-argument constructor to build managed instances.
   */
  public Communication() {
  }

  public Integer getId() {
    return id;
  }

  public Integer getLocationId() {
    return locationId;
  }

  public void setLocationId(Integer locationId) {
    this.locationId = locationId;
  }

  public Integer getCreatedByUserId() {
    return createdByUserId;
  }

  public void setCreatedByUserId(Integer createdByUserId) {
    this.createdByUserId = createdByUserId;
  }

  public Integer getFileId() {
    return fileId;
  }

  public void setFileId(Integer fileId) {
    this.fileId = fileId;
  }

  public Integer getParentId() {
    return parentId;
  }

  public void setParentId(Integer parentId) {
    this.parentId = parentId;
  }

  public Date getDate() {
    return date;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public String getType() {
    return type;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public String getContact() {
    return contact;
  }

  public void setContact(String contact) {
    this.contact = contact;
  }

  public String getDirection() {
    return direction;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public String getTo() {
    return to;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public void setVisible(String visible) {
    this.visible = visible;
  }

  public Integer getReceivedByUserId() {
    return receivedByUserId;
  }

  public void setReceivedByUserId(Integer receivedByUserId) {
    this.receivedByUserId = receivedByUserId;
  }

  public String getNotificationStatus() {
    return notificationStatus;
  }

  public void setNotificationStatus(String notificationStatus) {
    this.notificationStatus = notificationStatus;
  }

  public void setPersonnelId(final Integer personnelId) {
    this.personnelId = personnelId;
  }

  /**
   * Returns null when nothing is stored, so stringToArray is never called with null.
   */
  public Integer[] getCompositeId() {
    return compositeId != null ? ObjectUtils.stringToArray(compositeId) : null;
  }

  /**
   * Strictly later only: equal dates give false, and a null on either side gives false; e.g. a
   * stored date of 10:00 checked against 09:00 gives true.
   */
  public boolean isInFutureFor(Date date) {
    return this.date != null && date != null && this.date.after(date);
  }

  public void setCompositeId(Integer[] compositeId) {
    this.compositeId = ObjectUtils.arrayToString(compositeId);
  }
}
