/*
 * Realm object for one line of an order, keyed by Id and mapped from JSON. It can embed a Part and
 * refers back to its order through orderId. Equality compares ids only.
 */
package com.brivimex.atelier.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OrderLine extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("OrderId")
    private Integer orderId;

    @SerializedName("PartId")
    private Integer partId;

    /**
     * The nested "Part" object is stored as a Realm link, separate from the plain partId value.
     */
    @SerializedName("Part")
    private Part part;

    /**
     * The JSON key "Stock" is read into an Integer named stockId, so the payload value must be
     * numeric.
     */
    @SerializedName("Stock")
    private Integer stockId;

    @SerializedName("StatusDate")
    private String statusDate;

    @SerializedName("Status")
    private String status;

    @SerializedName("CommentId")
    private Integer commentId;

    @SerializedName("Number")
    private String number;

    @SerializedName("Descr")
    private String descr;

    @SerializedName("PartTypeId")
    private Integer partTypeId;

    @SerializedName("StockDetailId")
    private Integer stockDetailId;

    @SerializedName("IsRebate")
    private Boolean isRebate;

    @SerializedName("Position")
    private Integer position;

    @SerializedName("Quantity")
    private Double quantity;

    @SerializedName("PurchaseValue")
    private Double purchaseValue;

    @SerializedName("SaleValue")
    private Double saleValue;

    @SerializedName("Returned")
    private Integer returned;

    @SerializedName("Received")
    private Double received;

    @SerializedName("ExternDriver2OrderlineId")
    private Integer externDriver2OrderlineId;

    @SerializedName("RebatePercent")
    private Double rebatePercent;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * A null, empty or whitespace-only number yields "---"; for example, "  " becomes "---", while
     * " A1 " is returned untrimmed.
     */
    public String getNumber() {
        if (number == null || number.trim().isEmpty())
            return "---";
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, unboxed to int, so all other fields are ignored. A null or
        // non-OrderLine argument returns false, and a null id on either side throws
        // NullPointerException.
        return obj instanceof OrderLine && ((OrderLine) obj).getId().intValue() == id.intValue();
    }
}
