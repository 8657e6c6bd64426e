/*
 * Binds the schema's updateMode_t strings none, vendor and direct to enum constants, which JAXB
 * reads and writes by their lowercase XmlEnumValue text.
 */
package com.lorrevan.xmlns.license;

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
     * Needs an exact, case-sensitive match over all constants, so "VENDOR" or null finds none and
     * throws IllegalArgumentException carrying that input.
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
