/*
 * Binds the schema's type_t strings to enum constants, and JAXB reads and writes the lowercase
 * XmlEnumValue text rather than the constant names.
 */
package com.lorrevan.xmlns.license;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for type_t.
 * 
 */
@XmlType(name = "type_t")
@XmlEnum
public enum TypeT {

    @XmlEnumValue("single")
    SINGLE("single"),
    @XmlEnumValue("net")
    NET("net"),
    @XmlEnumValue("eval")
    EVAL("eval");
    private final String value;

    TypeT(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a case-sensitive scan over all constants, so "Single" or null matches nothing and
     * throws IllegalArgumentException with that input as the message.
     */
    public static TypeT fromValue(String v) {
        for (TypeT c: TypeT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
