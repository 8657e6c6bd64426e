package com.lorrevan.xmlns.license_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for lease_t complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lease_t", propOrder = {
    "product",
    "module",
    "from",
    "to",
    "updatesUntil",
    "customData",
    "leaseComment"
})
public class LeaseT {

    // Fields are read and written directly, and propOrder fixes the element order. Renaming a
    // field means editing that list.
    @XmlElement(required = true)
    protected String product;
    // The schema requires module entries, but the list stays null until getModule is first called.
    // There is deliberately no setter.
    @XmlElement(required = true)
    protected List<String> module;
    // from, to and updatesUntil are primitive longs that default to 0. A missing bound cannot be
    // told from a real 0, and nothing here checks that from is not after to.
    protected long from;
    protected long to;
    protected long updatesUntil;
    // customData is kept as an opaque string and is not parsed in this class.
    protected String customData;
    protected String leaseComment;

    /**
     * Gets the value of the product property.
     * 
     */
    public String getProduct() {
        return product;
    }

    /**
     * Sets the value of the product property.
     * 
     */
    public void setProduct(String value) {
        this.product = value;
    }

    /**
     * Gets the value of the module property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the module property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getModule().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getModule() {
        // The list is created lazily, so callers never get null. It is the same live list every
        // time, and items added to it are what gets marshalled.
        if (module == null) {
            module = new ArrayList<String>();
        }
        return this.module;
    }

    /**
     * Gets the value of the from property.
     * 
     */
    public long getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     */
    public void setFrom(long value) {
        this.from = value;
    }

    /**
     * Gets the value of the to property.
     * 
     */
    public long getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     */
    public void setTo(long value) {
        this.to = value;
    }

    /**
     * Gets the value of the updatesUntil property.
     * 
     */
    public long getUpdatesUntil() {
        return updatesUntil;
    }

    /**
     * Sets the value of the updatesUntil property.
     * 
     */
    public void setUpdatesUntil(long value) {
        this.updatesUntil = value;
    }

    /**
     * Gets the value of the customData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomData() {
        return customData;
    }

    /**
     * Sets the value of the customData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomData(String value) {
        this.customData = value;
    }

    /**
     * Gets the value of the leaseComment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLeaseComment() {
        return leaseComment;
    }

    /**
     * Sets the value of the leaseComment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLeaseComment(String value) {
        this.leaseComment = value;
    }

}
