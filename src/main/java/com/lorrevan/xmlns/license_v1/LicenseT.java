package com.lorrevan.xmlns.license_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for license_t complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "license_t", propOrder = {
    "version",
    "keyData",
    "userData",
    "lease"
})
public class LicenseT {

    // The required flag only shapes the schema. Nothing in this class rejects a null version.
    @XmlElement(required = true)
    protected String version;
    // keyData and userData are nested objects that stay null until they are set or read from XML.
    // Callers must check them before reading their fields.
    @XmlElement(required = true)
    protected KeyDataT keyData;
    @XmlElement(required = true)
    protected UserDataT userData;
    @XmlElement(required = true)
    protected List<LeaseT> lease;

    /**
     * Gets the value of the version property.
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the keyData property.
     * 
     * @return
     *     possible object is
     *     {@link KeyDataT }
     *     
     */
    public KeyDataT getKeyData() {
        return keyData;
    }

    /**
     * Sets the value of the keyData property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyDataT }
     *     
     */
    public void setKeyData(KeyDataT value) {
        this.keyData = value;
    }

    /**
     * Gets the value of the userData property.
     * 
     * @return
     *     possible object is
     *     {@link UserDataT }
     *     
     */
    public UserDataT getUserData() {
        return userData;
    }

    /**
     * Sets the value of the userData property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserDataT }
     *     
     */
    public void setUserData(UserDataT value) {
        this.userData = value;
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
        // The list is created lazily, so a license without lease elements returns an empty list
        // rather than null. Changes to it are marshalled.
        if (lease == null) {
            lease = new ArrayList<LeaseT>();
        }
        return this.lease;
    }

}
