package com.lorrevan.xmlns.license_v1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.lorrevan.xmlns.license_v1 package. 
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
     * This namespace differs from the license package's. The root element's namespace decides
     * which of the two packages a document binds to.
     */
    private final static QName _License_QNAME = new QName("http://www.lorrevan.com/xmlns/license_v1", "license");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lorrevan.xmlns.license_v1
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
     * Create an instance of {@link KeyDataT }
     * 
     */
    public KeyDataT createKeyDataT() {
        return new KeyDataT();
    }

    /**
     * Create an instance of {@link UserDataT }
     * 
     */
    public UserDataT createUserDataT() {
        return new UserDataT();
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
    @XmlElementDecl(namespace = "http://www.lorrevan.com/xmlns/license_v1", name = "license")
    public JAXBElement<LicenseT> createLicense(LicenseT value) {
        // LicenseT has no root-element annotation, so it must be wrapped here to be written as a
        // document root. The null scope makes this a global element.
        return new JAXBElement<LicenseT>(_License_QNAME, LicenseT.class, null, value);
    }

}
