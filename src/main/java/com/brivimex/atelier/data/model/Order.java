/*
 * Realm object for an order keyed by Id, filled from JSON by Gson, including a list of OrderLine
 * objects. Most fields have no accessors here; setters exist only for id, file, orderer, location
 * and comment.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Order extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Number")
    private Integer number;

    @SerializedName("Type")
    private String type;

    @SerializedName("Status")
    private String status;

    @SerializedName("OrderDate")
    private String orderDate;

    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("PreferredSupplyDate")
    private String preferredSupplyDate;

    @SerializedName("SaleValue")
    private Double saleValue;

    @SerializedName("PurchaseValue")
    private Double purchaseValue;

    @SerializedName("UseTotals")
    private Boolean useTotals;

    @SerializedName("LocationId")
    private Integer locationId;

    @SerializedName("OrdererId")
    private Integer ordererId;

    @SerializedName("SupplierId")
    private Integer supplierId;

    @SerializedName("FileId")
    private Integer fileId;

    /**
     * The JSON key is "Orderlines" with a lowercase l, so the payload must use that spelling for
     * lines to load.
     */
    @SerializedName("Orderlines")
    private RealmList<OrderLine> orderLines;

    @SerializedName("SupplierInvoiceNr")
    private String supplierInvoiceNr;

    @SerializedName("Comment")
    private String comment;

    @SerializedName("ExternDriver2OrderId")
    private Integer externDriver2OrderId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public void setOrdererId(Integer ordererId) {
        this.ordererId = ordererId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the list field itself, not a copy, so edits to it change this order's lines; it
     * stays null if the JSON had no "Orderlines" key.
     */
    public RealmList<OrderLine> getOrderLines() {
        return orderLines;
    }

    @Override
    public String toString() {
        // Either part can print as "null"; for example, number 12 with no status gives "12 -
        // null".
        return number + " - " + status;
    }
}
