/*
 * Reads an XML file and rebuilds the object graph it describes, using XStream with a DOM parser,
 * then returns whatever object the document encodes. The file and result type sit in fields; the
 * two-argument getObject sets both and then delegates.
 */
package com.valtavel.framework.core.config;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class XMLHandler {
	private String xmlFile;
	private String resultType;
	
	
	public XMLHandler(){
		
	}
	
	public XMLHandler(String xmlFile, String resultType) {
		super();
		this.xmlFile = xmlFile;
		this.resultType = resultType;
	}

	/**
	 * @return Returns the xmlFile.
	 */
	public String getXMLFile() {
		return xmlFile;
	}
	/**
	 * @param xmlFile The xmlFile to set.
	 */
	public void setXMLFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}
	/**
	 * @return Returns the resultType.
	 */
	public String getResultType() {
		return resultType;
	}
	/**
	 * @param resultType The resultType to set.
	 */
	public void setResultType(String resultType) {
		this.resultType = resultType;
	}
	public Object getObject(String xmlFile, String resultType) {
		this.xmlFile = xmlFile;
		this.resultType = resultType;
		return getObject();
	}
	public Object getObject() {
		resultType = resultType == null ? "java.util.Properties" : resultType;
		Object resultObject = null;
		try {
			
			XStream loXStream = new XStream(new DomDriver());
		    // Closed in finally whether or not parsing succeeds; if the file is missing, the stack
		    // trace is printed and null is returned.
		    FileInputStream infile=new FileInputStream(xmlFile);
		    try {
				resultObject=loXStream.fromXML(infile);
		    } finally {
				infile.close();
		    }
		} catch (FileNotFoundException poFNFE) {
			poFNFE.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return resultObject;
	}
}
