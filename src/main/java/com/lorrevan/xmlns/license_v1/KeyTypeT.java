/*
 * Binds the schema's keyType_t strings single, net and eval to enum constants, and JAXB reads and
 * writes the lowercase XmlEnumValue text rather than the constant names.
 */
package com.lorrevan.xmlns.license_v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for keyType_t.
 * 
 */
@XmlType(name = "keyType_t")
@XmlEnum
public enum KeyTypeT {

    @XmlEnumValue("single")
    SINGLE("single"),
    @XmlEnumValue("net")
    NET("net"),
    @XmlEnumValue("eval")
    EVAL("eval");
    private final String value;

    KeyTypeT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a case-sensitive scan, so "Eval" or null matches nothing and throws
     * IllegalArgumentException with that input as the message.
     */
    public static KeyTypeT fromValue(String v) {
        for (KeyTypeT c: KeyTypeT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
