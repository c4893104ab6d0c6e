/*
 * Root "menu" node built with three holder children, "upgrade", "competitions" and "links";
 * competitions and links are added to and listed from their holders, and looked up by code with a
 * linear scan that returns the first match. Settings such as purchase and voucher flags, the
 * current competition, and the upgrade and override models are plain fields outside the node tree.
 * reset calls reset on the holders and leaves those fields untouched.
 */
package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuModel extends RootDocumentObject {

	private static final long serialVersionUID = 1255111917619775570L;
	
	private MenuCompetitionModel mCurrentCompetition=null;
	private String mApplicationCode=null;
	private String mBCKey=null;
	private Integer mAllowPurchase=null;
	private Integer mVoucherEnabled=null;
	private String			mVersion=null;
	private OverrideModel overrideModel;

	public MenuModel(){
		// Call parent's constructor
		super("menu");
		
		// Add child objects & holders
		this.addChild(new DocumentObject("upgrade"));
		// Each list, add and reset method finds these holders by name, so the names here must
		// match those findDocumentObject calls.
		this.addChild(new DocumentObject("competitions"));
		this.addChild(new DocumentObject("links"));
	}

	/**
	 * Copies the link holder's children into a new list, casting each to LinkModel, so the holder
	 * must contain only links.
	 */
	public List getLinks(){
		
		DocumentObject links = this.findDocumentObject("links");
		
		List linkList = links.getChildren();
		
		List returnList = new ArrayList(linkList.size());
		
		for(Iterator i = linkList.iterator();i.hasNext();){
			LinkModel linkModel = (LinkModel) i.next();
			
			returnList.add(linkModel);
			
		}
		
		return returnList;
	}

	/**
	 * Gets a link model with the matching code
	 * @param code
	 * @return matching link, or null if not there
	 */
	public LinkModel getLinkByCode(String code){
		// Get links
		List links = this.getLinks();
		
		// Cycle through and check
		for(Iterator i = links.iterator();i.hasNext();){
			LinkModel link = (LinkModel)i.next();
			
			// Compares codes with case-sensitive equals, so "news" does not find a link coded
			// "NEWS", unlike getCompetition, which ignores case; the first match wins and null
			// means none.
			if(link.getCode().equals(code)) return link;
		}
		
		return null;
	}	
	
	public void addLink(LinkModel link){
		DocumentObject links = this.findDocumentObject("links");
		links.addChild(link);
	}
	
	public List getCompetitions(){
		
		DocumentObject competitions = this.findDocumentObject("competitions");
		
		List competitionList = competitions.getChildren();
		
		List returnList = new ArrayList(competitionList.size());
		
		for(Iterator i = competitionList.iterator();i.hasNext();){
			MenuCompetitionModel competitionModel = (MenuCompetitionModel) i.next();
			
			returnList.add(competitionModel);
			
		}
		
		return returnList;
	}
	
	public void addCompetition(MenuCompetitionModel competition){
		DocumentObject competitions = this.findDocumentObject("competitions");
		competitions.addChild(competition);
	}
	
	/**
	 * Held only as a reference; it need not be one of the competitions in the holder, and reset
	 * does not clear it.
	 */
	public void setCurrentCompetition(MenuCompetitionModel currentCompetition){//mCurrentCompetition 
		this.mCurrentCompetition = currentCompetition;
	}
	
	public MenuCompetitionModel getCurrentCompetition(){//mCurrentCompetition 
		return mCurrentCompetition;
	}
	
	/**
	 * Gets a MenuCompetitionModel object by code
	 * @return MenuCompetitionModel
	 */
	public MenuCompetitionModel getCompetition(String code){
	
		List competitions = this.getCompetitions();
		MenuCompetitionModel competition;

		for(Iterator i = competitions.iterator();i.hasNext();){
			competition = (MenuCompetitionModel)i.next();
			// Case-insensitive, so "cl" finds a competition coded "CL"; the first match in child
			// order is returned.
			if(competition.getCode().equalsIgnoreCase(code))
				return competition;
			
		}
		
		return null;
	}

	@Override
	public void reset() {
		DocumentObject competitions = this.findDocumentObject("competitions");
		competitions.reset();
		
		DocumentObject links = this.findDocumentObject("links");
		links.reset();
		
		DocumentObject upgrade = this.findDocumentObject("upgrade");
		if(upgrade!=null)
		{
			upgrade.reset();
		}
	}

	
	public String getApplicationCode() {
		return mApplicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.mApplicationCode = applicationCode;
	}
	
	public String getBCKey() {
		return mBCKey;
	}

	public void setBCKey(String bcKey) {
		this.mBCKey = bcKey;
	}
	
	
	public Integer getAllowPurchase() {
		return mAllowPurchase;
	}

	public void setAllowPurchase(Integer allowPurchase) {
		this.mAllowPurchase = allowPurchase;
	}
	
	/**
	 * True only when the stored value is exactly 1; null, 0 or 2 all give false, while
	 * getAllowPurchase returns the raw Integer.
	 */
	public boolean isPurchaseAllowed() {
		return ((mAllowPurchase != null) && (mAllowPurchase.intValue() == 1));
	}
	
	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		this.mVersion = version;
	}
	public UpgradeModel getUpgradeModel() {
		return upgradeModel;
	}

	public void setUpgradeModel(UpgradeModel upgradeModel) {
		this.upgradeModel = upgradeModel;
	}
	
	/**
	 * Separate from the "upgrade" child node: getUpgradeModel returns this field, never that node.
	 */
	private UpgradeModel upgradeModel;
	public Integer getVoucherEnabled() {
		return mVoucherEnabled;
	}

	public void setVoucherEnabled(Integer voucherEnabled) {
		this.mVoucherEnabled = voucherEnabled;
	}
	/**
	 * Same rule as isPurchaseAllowed: only exactly 1 counts as enabled, and null gives false.
	 */
	public boolean isVoucherEnabled() {
		return ((mVoucherEnabled != null) && (mVoucherEnabled.intValue() == 1));
	}
	
	public OverrideModel getOverrideModel() {
		return overrideModel;
	}

	public void setOverrideModel(OverrideModel overrideModel) {
		this.overrideModel = overrideModel;
	}

	/**
	 * True only when an override is set and its isValid returns true.
	 */
	public boolean hasOverrideModel() {
		return ((overrideModel != null) && overrideModel.isValid());
	}
}
