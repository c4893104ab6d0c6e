package com.sellalin.ucom.model;

import com.sellalin.common.dom.DocumentObject;
import com.sellalin.common.dom.RootDocumentObject;

/**
 * The UcomModel represents the logical data model for the Ucom system.
 * 
 */
public class UcomModel extends DocumentObject
{

	public static final String SESSION = "session";
	public static final String LINK = "link";
	public static final String LINKS = "links";
	public static final String MENU = "menu";
	public static final String ERROR = "error";
	public static final String NEWS = "news";
	public static final String EVENT = "event";
	public static final String PARA = "p";
	public static final String TEXT = "text";
	public static final String IMAGES = "images";
	public static final String IMAGE = "image";
	public static final String TYPE = "type";
	public static final String URL = "url";
	public static final String ARTICLE = "article";
	public static final String VIDEO = "video";
	public static final String PHOTOS = "photos";
	public static final String TEAMS = "teams";
	public static final String TEAM = "team";
	public static final String CATEGORIES = "categories";
	public static final String COMPETITIONS = "competitions";
	public static final String COMPETITION = "competition";
	public static final String STANDINGS = "standings";
	public static final String MATCH = "match";
	/**
	 * Has the same value as MATCH, so a lookup by either constant reaches the same child.
	 */
	public static final String MATCH_EVENT = "match";
	public static final String MATCHDAY = "matchday";
	public static final String BUY = "buy";
	public static final String UPGRADE = "upgrade";
	public static final String TICKER = "ticker";
	public static final String ROUND = "round";
	public static final String CODE = "code";
	public static final String LINEUP = "lineup";
	public static final String GROUP = "group";
	public static final String TEAM_CALENDAR = "team_calendar";
	public static final String FAVOURITE_TEAM = "favourite_team";
	public static final String PLAYER_LINEUP = "player_lineup";
	public static final String VIDEO_GALLERY = "video_gallery";
	public static final String PRODUCT = "product";
	public static final String PRODUCTS = "products";
	public static final String PURCHASE = "purchase";
	public static final String MATCH_PRODUCT = "match_product";
	public static final String VIDEO_ARTICLE = "video_article";
	public static final String AVAILABLE_VIDEOS = "available_videos";

	/**
	 * The single instance, created on the first getModel call. The getters below look children up
	 * through it, and it is the same object as this once constructed.
	 */
	public static UcomModel mModel = null;
	private static final long serialVersionUID = -5294907825695941576L;
	/**
	 * Defaults to "en" until setLanguageCode is called.
	 */
	private String languageCode = "en";

	/**
	 * Private, so getModel is the only way to obtain the model. It builds the whole tree up front,
	 * one child per section, and each getter below finds its child by the name that child
	 * registers.
	 */
	private UcomModel()
	{
		super("ucom");
		addChild(new MenuModel());
		addChild(new ErrorModel());		
		addChild(new NewsModel());
		addChild(new PhotosModel());
		addChild(new TeamsModel());
		addChild(new CompetitionModel());
		addChild(new StandingsModel());
		addChild(new MatchEventModel());
		addChild(new TeamCalendarModel());
		addChild(new FavouriteTeamModel());
		addChild(new VideoGalleryModel());
		addChild(new ProductsModel());
		addChild(new AvailableVideosModel());
		addChild(new BuyModel());
	}

	public static UcomModel getModel()
	{
		if (mModel == null)
		{
			mModel = new UcomModel();
		}
		return mModel;
	}

	/**
	 * Gets the language code.
	 * 
	 * @return the language code
	 */
	public String getLanguageCode()
	{
		return languageCode;
	}

	/**
	 * Sets the language code.
	 * 
	 * @param languageCode
	 *            the new language code
	 */
	public void setLanguageCode(String languageCode)
	{
		this.languageCode = languageCode;
	}

	/**
	 * Gets the menu model.
	 * 
	 * @return the menu model
	 */
	public MenuModel getMenuModel()
	{
		// The cast relies on the child found under MENU being the MenuModel added in the
		// constructor. A child of another type under that name throws ClassCastException.
		return (MenuModel) mModel.findDocumentObject(MENU);
	}

	/**
	 * Gets the error model.
	 * 
	 * @return the error model
	 */
	public ErrorModel getErrorModel()
	{
		return (ErrorModel) mModel.findDocumentObject(ERROR);
	}

	/**
	 * Gets the news model.
	 * 
	 * @return the news model
	 */
	public NewsModel getNewsModel()
	{
		return (NewsModel) mModel.findDocumentObject(NEWS);
	}

	/**
	 * Gets the photos model.
	 * 
	 * @return the photos model
	 */
	public PhotosModel getPhotosModel()
	{
		return (PhotosModel) mModel.findDocumentObject(PHOTOS);
	}

	/**
	 * Gets the teams model.
	 * 
	 * @return the teams model
	 */
	public TeamsModel getTeamsModel()
	{
		return (TeamsModel) mModel.findDocumentObject(TEAMS);
	}

	/**
	 * Gets the competition model.
	 * 
	 * @return the competition model
	 */
	public CompetitionModel getCompetitionModel()
	{
		return (CompetitionModel) mModel.findDocumentObject(COMPETITION);
	}

	/**
	 * Gets the standings model.
	 * 
	 * @return the standings model
	 */
	public StandingsModel getStandingsModel()
	{
		return (StandingsModel) mModel.findDocumentObject(STANDINGS);
	}

	/**
	 * Gets the match event model.
	 * 
	 * @return the match event model
	 */
	public MatchEventModel getMatchEventModel()
	{
		// Looks up by MATCH, which is the same string as MATCH_EVENT.
		return (MatchEventModel) mModel.findDocumentObject(MATCH);
	}

	public TeamCalendarModel getTeamCalendarModel()
	{
		return (TeamCalendarModel) mModel.findDocumentObject(TEAM_CALENDAR);
	}

	/**
	 * Gets the favourite team model.
	 * 
	 * @return the favourite team
	 */
	public FavouriteTeamModel getFavouriteTeamModel()
	{
		return (FavouriteTeamModel) mModel.findDocumentObject(FAVOURITE_TEAM);
	}

	/**
	 * Gets the products model.
	 * 
	 * @return the products model
	 */
	public ProductsModel getProductsModel()
	{
		return (ProductsModel) mModel.findDocumentObject(PRODUCTS);
	}

	/**
	 * Gets the video gallery model.
	 * 
	 * @return the video gallery model
	 */
	public VideoGalleryModel getVideoGalleryModel()
	{
		return (VideoGalleryModel) mModel.findDocumentObject(VIDEO_GALLERY);
	}

	/**
	 * Gets the available videos.
	 * 
	 * @return the available videos
	 */
	public AvailableVideosModel getAvailableVideos()
	{
		return (AvailableVideosModel) mModel.findDocumentObject(AVAILABLE_VIDEOS);
	}

	/**
	 * Gets the buy.
	 * 
	 * @return the buy
	 */
	public BuyModel getBuy()
	{
		return (BuyModel) mModel.findDocumentObject(BUY);
	}

	/**
	 * Gets the document.
	 * 
	 * @param type
	 *            the type
	 * @return the document
	 */
	public RootDocumentObject getDocument(String type)
	{
		// Maps a request type to its root document. Only these eight types are served; the
		// products, favourite team, video gallery, available videos and buy models cannot be
		// reached from here.
		RootDocumentObject doco = null;

		// A null type throws NullPointerException here, before any branch is tried.
		if (type.equals(UcomModel.MENU))
		{
			doco = this.getMenuModel();
		}
		else if (type.equals("calendar"))
		{
			// The "calendar" type is served by the competition model.
			doco = this.getCompetitionModel();
		}
		else if (type.equals(UcomModel.NEWS))
		{
			doco = this.getNewsModel();
		}
		else if (type.equals(UcomModel.PHOTOS))
		{
			doco = this.getPhotosModel();
		}
		else if (type.equals(UcomModel.STANDINGS))
		{
			doco = this.getStandingsModel();
		}
		else if (type.equals(UcomModel.TEAMS))
		{
			doco = this.getTeamsModel();
		}
		else if (type.equals(UcomModel.TEAM_CALENDAR))
		{
			doco = this.getTeamCalendarModel();
		}
		else if (type.equals("match_events"))
		{
			// "match_events" maps to the model looked up under MATCH.
			doco = this.getMatchEventModel();
		}
		else
		{
			// Unknown types give null, so callers must check the result.
			doco = null;
		}

		return doco;
	}
}
