/**
 * Places this package's elements, local ones included, in the license_v1 namespace.
 */
@XmlSchema(namespace = "http://www.lorrevan.com/xmlns/license_v1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrevan.xmlns.license_v1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
