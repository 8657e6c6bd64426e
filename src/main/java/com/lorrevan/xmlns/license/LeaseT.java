package com.lorrevan.xmlns.license;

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
    "absorption",
    "emission",
    "driftDiffusion",
    "from",
    "to",
    "comment"
})
public class LeaseT {

    // Fields are read and written directly, and the propOrder list fixes the order of elements on
    // output. Every field name must appear in that list, so renaming or adding a field means
    // editing propOrder as well.
    protected boolean absorption;
    protected boolean emission;
    protected boolean driftDiffusion;
    // The schema marks this element as required, but the Java field still starts as null. Code
    // that builds a lease by hand must set it before marshalling.
    @XmlElement(required = true)
    protected String from;
    @XmlElement(required = true)
    protected String to;
    // This element is optional. A null value is left out of the output rather than written as an
    // empty element.
    protected String comment;

    /**
     * Gets the value of the absorption property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAbsorption() {
        return absorption;
    }

    /**
     * Sets the value of the absorption property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAbsorption(boolean value) {
        this.absorption = value;
    }

    /**
     * Gets the value of the emission property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEmission() {
        return emission;
    }

    /**
     * Sets the value of the emission property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEmission(boolean value) {
        this.emission = value;
    }

    /**
     * Gets the value of the driftDiffusion property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDriftDiffusion() {
        return driftDiffusion;
    }

    /**
     * Sets the value of the driftDiffusion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDriftDiffusion(boolean value) {
        this.driftDiffusion = value;
    }

    /**
     * Gets the value of the from property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrom(String value) {
        this.from = value;
    }

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTo(String value) {
        this.to = value;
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

}
