/**
 * Makes this package's elements, local ones included, namespace-qualified under this URI.
 */
@XmlSchema(namespace = "http://www.lorrevan.com/xmlns/license", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrevan.xmlns.license;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
