package com.lorrevan.xmlns.license;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.lorrevan.xmlns.license package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This is the root element name, and its namespace must match package-info. Otherwise a
     * document written with it will not bind back to this package.
     */
    private final static QName _License_QNAME = new QName("http://www.lorrevan.com/xmlns/license", "license");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorrevan.xmlns.license
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LicenseT }
     * 
     */
    public LicenseT createLicenseT() {
        return new LicenseT();
    }

    /**
     * Create an instance of {@link LeaseT }
     * 
     */
    public LeaseT createLeaseT() {
        return new LeaseT();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LicenseT }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.lorrevan.com/xmlns/license", name = "license")
    public JAXBElement<LicenseT> createLicense(LicenseT value) {
        // LicenseT carries no root-element annotation, so it can only be written as a document
        // root inside this wrapper. The null scope makes the element global.
        return new JAXBElement<LicenseT>(_License_QNAME, LicenseT.class, null, value);
    }

}
