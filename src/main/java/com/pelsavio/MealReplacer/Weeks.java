/*
 * Holds two week counts and a plan name, with plain getters and setters that store values as
 * given, without checks.
 */
package com.pelsavio.MealReplacer;

public class Weeks {
	// region - Declarations
	int weeksBurn;
	/**
	 * Package-private, so code in the same package can set fields without the setters.
	 */
	int weeksTransition;
	String plan;
// endregion

	// region - Getters And Setters
	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		this.plan = plan;
	}

	public int getWeeksBurn() {
		return weeksBurn;
	}

	public void setWeeksBurn(int value) {
		this.weeksBurn = value;
	}

	public int getWeeksTransition() {
		return weeksTransition;
	}

	public void setWeeksTransition(int value) {
		this.weeksTransition = value;
	}
	// endregion
}
