/*
 * Round-trips both licence schemas through JAXB: each test fills generated types through their
 * ObjectFactory, marshals the root element to a string, unmarshals it back, then compares fields.
 * The v1 test covers the element namespace, enums, long times and an unset field; the older test
 * covers its string times, counts and list fields.
 */
package com.lorrevan.xmlns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrevan.xmlns.license_v1.KeyDataT;
import com.lorrevan.xmlns.license_v1.KeyTypeT;
import com.lorrevan.xmlns.license_v1.LeaseT;
import com.lorrevan.xmlns.license_v1.LicenseT;
import com.lorrevan.xmlns.license_v1.ObjectFactory;
import com.lorrevan.xmlns.license_v1.UpdateModeT;
import com.lorrevan.xmlns.license_v1.UserDataT;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class LicenseXmlTest {

    /**
     * Builds a fresh JAXBContext from the factory class, which registers the types that factory
     * creates, and marshals the root element to text.
     */
    private static String write(Class<?> factory, JAXBElement<?> root) throws Exception {
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance(factory).createMarshaller().marshal(root, xml);
        return xml.toString();
    }

    private static <T> T read(Class<?> factory, String xml, Class<T> type) throws Exception {
        // Unmarshals with the declared type so the root element need not be looked up; getValue
        // unwraps the JAXBElement.
        return JAXBContext.newInstance(factory).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), type).getValue();
    }

    @Test
    void licenseV1RoundTrip() throws Exception {
        ObjectFactory factory = new ObjectFactory();
        // Fills key data, user data and one lease, so each of these sections appears in the XML.
        LicenseT license = factory.createLicenseT();
        license.setVersion("1");
        KeyDataT keyData = factory.createKeyDataT();
        keyData.setId("K-1");
        keyData.setType(KeyTypeT.EVAL);
        keyData.setKeyInitTime(1700000000L);
        license.setKeyData(keyData);
        UserDataT userData = factory.createUserDataT();
        userData.setName("Lab");
        userData.setUpdateMode(UpdateModeT.VENDOR);
        license.setUserData(userData);
        LeaseT lease = factory.createLeaseT();
        lease.setProduct("PRODUCT");
        lease.getModule().add("core");
        lease.setTo(1800000000L);
        license.getLease().add(lease);

        String xml = write(ObjectFactory.class, factory.createLicense(license));
        // The v1 namespace must appear in the marshalled text.
        assertTrue(xml.contains("http://www.lorrevan.com/xmlns/license_v1"));
        LicenseT back = read(ObjectFactory.class, xml, LicenseT.class);

        assertEquals("1", back.getVersion());
        assertEquals(KeyTypeT.EVAL, back.getKeyData().getType());
        assertEquals(1700000000L, back.getKeyData().getKeyInitTime());
        // The key secret is never set, so it must come back null rather than empty.
        assertNull(back.getKeyData().getKeySecret());
        assertEquals(UpdateModeT.VENDOR, back.getUserData().getUpdateMode());
        assertEquals("core", back.getLease().get(0).getModule().get(0));
        assertEquals(1800000000L, back.getLease().get(0).getTo());
    }

    @Test
    void olderLicenseRoundTrip() throws Exception {
        // The older schema lives in its own package with the same class names, so its types are
        // written out in full.
        com.lorrevan.xmlns.license.ObjectFactory factory = new com.lorrevan.xmlns.license.ObjectFactory();
        com.lorrevan.xmlns.license.LicenseT license = factory.createLicenseT();
        license.setName("Lab");
        license.setType(com.lorrevan.xmlns.license.TypeT.NET);
        license.setSimultaneousUsers(3);
        // Here the key time is a string, while v1 keeps it as a long.
        license.setKeyInitTime("1700000000");
        license.getVersionRestriction().add("2.x");
        com.lorrevan.xmlns.license.LeaseT lease = factory.createLeaseT();
        // Lease fields round-trip as set, emission as a boolean and the start date as plain text.
        lease.setEmission(true);
        lease.setFrom("2026-01-01");
        license.getLease().add(lease);

        String xml = write(com.lorrevan.xmlns.license.ObjectFactory.class, factory.createLicense(license));
        com.lorrevan.xmlns.license.LicenseT back = read(com.lorrevan.xmlns.license.ObjectFactory.class, xml,
                com.lorrevan.xmlns.license.LicenseT.class);

        assertEquals(com.lorrevan.xmlns.license.TypeT.NET, back.getType());
        assertEquals(3, back.getSimultaneousUsers());
        assertEquals("1700000000", back.getKeyInitTime());
        assertEquals("2.x", back.getVersionRestriction().get(0));
        assertTrue(back.getLease().get(0).isEmission());
        assertEquals("2026-01-01", back.getLease().get(0).getFrom());
    }
}
