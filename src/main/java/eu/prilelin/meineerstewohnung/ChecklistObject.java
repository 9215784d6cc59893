/*
 * Holds one checklist entry: its name, info text, done flag, planned and actual cost as strings,
 * document paths, type, heading flag and links. The fields are object types, so each may be null
 * until set, and callers check for null before use. setLinkString keeps the raw link text and the
 * split list of links in step.
 */
package eu.prilelin.meineerstewohnung;

import java.util.ArrayList;
import java.util.List;

public class ChecklistObject {
	
	public ChecklistObject() {}

	String name;
	String info;
	Boolean isDone;
	String planCost;
	String isCost;
	List<String> documents;
	String type;
	private String typeString;
	Boolean isTypeHeading;
	String linkString;
	List<String> links;

	public String getTypeString() {
		return type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getDone() {
		return isDone;
	}

	public void setDone(Boolean isDone) {
		this.isDone = isDone;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getPlanCost() {
		return planCost;
	}

	public void setPlanCost(String planCost) {
		this.planCost = planCost;
	}

	public String getIsCost() {
		return isCost;
	}

	public void setIsCost(String isCost) {
		this.isCost = isCost;
	}

	public List<String> getDocuments() {
		return documents;
	}

	public void setDocuments(List<String> documents) {
		this.documents = documents;
	}

	public Boolean getTypeHeading() {
		return isTypeHeading;
	}

	public void setTypeHeading(Boolean isTypeHeading) {
		this.isTypeHeading = isTypeHeading;
	}

	public String getLinkString() {
		return linkString;
	}

	/**
	 * Sets both fields together, so getLinks always matches the last link text stored through this
	 * setter.
	 */
	public void setLinkString(String linkString) {
		this.linkString = linkString;
		setLinks(this.linkString);
	}

	public List<String> getLinks() {
		return links;
	}
	/**
	 * Splits on newlines and builds a new list. For example, "a\nb" gives ["a", "b"], and "" gives
	 * one empty element. A null string throws inside the try, so the old list stays in place.
	 */
	public void setLinks(String linkString) {
		try {
			String[] tokens = linkString.split("\n");
			this.links = new ArrayList<String>();
			for (String token : tokens) {
				this.links.add(token);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void setLinks(List<String> links) {
		this.links = links;
	}
}
