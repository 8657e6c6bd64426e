package com.lorrevan.xmlns.license_v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for keyData_t complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keyData_t", propOrder = {
    "id",
    "type",
    "simultaneousUsers",
    "updateId",
    "keyInitTime",
    "keySecret",
    "keyComment"
})
public class KeyDataT {

    // The type names repeat those in the license package, but they live in a different namespace
    // and package. Objects from one model cannot be used in the other.
    @XmlElement(required = true)
    protected String id;
    // The enum is written as its string value. It uses KeyTypeT from this package, not TypeT.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected KeyTypeT type;
    // A primitive int is 0 when the element is absent, the same as an explicit 0.
    protected int simultaneousUsers;
    protected int updateId;
    // This is a long here but a String in the license package. An absent element reads as 0.
    protected long keyInitTime;
    // These two elements are optional. A null value is left out of the output.
    protected String keySecret;
    protected String keyComment;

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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link KeyTypeT }
     *     
     */
    public KeyTypeT getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyTypeT }
     *     
     */
    public void setType(KeyTypeT value) {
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
     * Gets the value of the keyInitTime property.
     * 
     */
    public long getKeyInitTime() {
        return keyInitTime;
    }

    /**
     * Sets the value of the keyInitTime property.
     * 
     */
    public void setKeyInitTime(long value) {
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

    /**
     * Gets the value of the keyComment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeyComment() {
        return keyComment;
    }

    /**
     * Sets the value of the keyComment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeyComment(String value) {
        this.keyComment = value;
    }

}
