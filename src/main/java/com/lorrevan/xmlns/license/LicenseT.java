package com.lorrevan.xmlns.license;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for license_t complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "license_t", propOrder = {
    "name",
    "id",
    "comment",
    "type",
    "simultaneousUsers",
    "updateMode",
    "lease",
    "updateId",
    "versionRestriction",
    "keyInitTime",
    "keySecret"
})
public class LicenseT {

    // Fields are read and written directly, and propOrder fixes the output sequence. A renamed,
    // added or reordered field needs a matching change in propOrder.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String id;
    protected String comment;
    // The enum is written as its string value, so only "single", "net" or "eval" map to a
    // constant.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TypeT type;
    // A primitive int starts as 0, so a missing element cannot be told apart from an explicit 0.
    protected int simultaneousUsers;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected UpdateModeT updateMode;
    // The schema expects lease elements, but the list stays null until getLease is first called.
    // There is deliberately no setter.
    @XmlElement(required = true)
    protected List<LeaseT> lease;
    // This is 0 when the element is absent, the same as an explicit 0.
    protected int updateId;
    // This element is optional and repeating. It stays null until getVersionRestriction is called,
    // so an untouched license writes no such elements.
    protected List<String> versionRestriction;
    // This is kept as a String here, while the license_v1 KeyDataT holds keyInitTime as a long.
    // Copying between the two models needs a conversion.
    @XmlElement(required = true)
    protected String keyInitTime;
    // This element is optional. A null value is omitted on output.
    protected String keySecret;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link TypeT }
     *     
     */
    public TypeT getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link TypeT }
     *     
     */
    public void setType(TypeT value) {
        this.type = value;
    }

    /**
     * Gets the value of the simultaneousUsers property.
     * 
     */
    public int getSimultaneousUsers() {
        return simultaneousUsers;
    }

    /**
     * Sets the value of the simultaneousUsers property.
     * 
     */
    public void setSimultaneousUsers(int value) {
        this.simultaneousUsers = value;
    }

    /**
     * Gets the value of the updateMode property.
     * 
     * @return
     *     possible object is
     *     {@link UpdateModeT }
     *     
     */
    public UpdateModeT getUpdateMode() {
        return updateMode;
    }

    /**
     * Sets the value of the updateMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link UpdateModeT }
     *     
     */
    public void setUpdateMode(UpdateModeT value) {
        this.updateMode = value;
    }

    /**
     * Gets the value of the lease property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lease property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getLease().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link LeaseT }
     * 
     * 
     */
    public List<LeaseT> getLease() {
        // The list is created lazily so that callers never get null. An object read without lease
        // elements returns an empty list, and the same list is returned on every call. Changes
        // made to it are exactly what gets marshalled.
        if (lease == null) {
            lease = new ArrayList<LeaseT>();
        }
        return this.lease;
    }

    /**
     * Gets the value of the updateId property.
     * 
     */
    public int getUpdateId() {
        return updateId;
    }

    /**
     * Sets the value of the updateId property.
     * 
     */
    public void setUpdateId(int value) {
        this.updateId = value;
    }

    /**
     * Gets the value of the versionRestriction property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the versionRestriction property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getVersionRestriction().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getVersionRestriction() {
        // This is the same lazy creation as in getLease. With no setter, the contents are replaced
        // by clearing the list and then adding to it.
        if (versionRestriction == null) {
            versionRestriction = new ArrayList<String>();
        }
        return this.versionRestriction;
    }

    /**
     * Gets the value of the keyInitTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyInitTime() {
        return keyInitTime;
    }

    /**
     * Sets the value of the keyInitTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyInitTime(String value) {
        this.keyInitTime = value;
    }

    /**
     * Gets the value of the keySecret property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeySecret() {
        return keySecret;
    }

    /**
     * Sets the value of the keySecret property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeySecret(String value) {
        this.keySecret = value;
    }

}
