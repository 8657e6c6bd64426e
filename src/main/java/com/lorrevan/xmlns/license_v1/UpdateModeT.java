/*
 * Binds updateMode_t strings none, vendor and direct to enum constants for the license_v1 binding,
 * and JAXB uses the XmlEnumValue text on both read and write.
 */
package com.lorrevan.xmlns.license_v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for updateMode_t.
 * 
 */
@XmlType(name = "updateMode_t")
@XmlEnum
public enum UpdateModeT {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("vendor")
    VENDOR("vendor"),
    @XmlEnumValue("direct")
    DIRECT("direct");
    private final String value;

    UpdateModeT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose text equals v exactly, so "Direct" or null throws
     * IllegalArgumentException carrying that input.
     */
    public static UpdateModeT fromValue(String v) {
        for (UpdateModeT c: UpdateModeT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
