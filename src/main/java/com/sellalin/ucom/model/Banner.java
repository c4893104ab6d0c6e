package com.sellalin.ucom.model;

import java.util.Date;

/**
 * Plain holder for one banner. startTime and penaltyScore can only be set, and code reads 0 until it is set.
 */
public final class Banner
{
	private Date startTime;
	private String score;
	private String aggregateScore;
	private long code;
	private String penaltyScore;

	public Banner()
	{
	}

	public final long getCode()
	{
		return code;
	}

	public final void setCode(long code)
	{
		this.code = code;
	}

	public final void setStartTime(Date startTime)
	{
		this.startTime = startTime;
	}

	public final String getScore()
	{
		return score;
	}

	public final void setScore(String score)
	{
		this.score = score;
	}

	public final String getAggregateScore()
	{
		return aggregateScore;
	}

	public final void setAggregateScore(String aggregateScore)
	{
		this.aggregateScore = aggregateScore;
	}

	public final void setPenaltyScore(String penaltyScore)
	{
		this.penaltyScore = penaltyScore;
	}

}
