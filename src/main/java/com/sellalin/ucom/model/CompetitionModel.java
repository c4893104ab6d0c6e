/*
 * Represents a competition as a root document object whose children are its rounds, plus a code
 * and a version string.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompetitionModel extends RootDocumentObject {

	private static final long serialVersionUID = 1291543922806291218L;

	String mCode = null;

	String mVersion = null;

	public CompetitionModel() {
		super("competition");
	}

	public String getCode() {
		return mCode;
	}

	public void setCode(String code) {
		this.mCode = code;
	}
	/**
	 * Copies the children into a new list and casts each one to RoundModel. Any child of another
	 * type throws ClassCastException, so rounds should be added only through addRound.
	 */
	public List getRounds() {
		List rounds = new ArrayList();
		Iterator itr = getChildren().iterator();
		while (itr.hasNext()) {
			RoundModel rm = (RoundModel)itr.next();
			rounds.add(rm);
		}
		return rounds;
	}

	public void addRound(RoundModel round) {
		addChild(round);
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}
}
