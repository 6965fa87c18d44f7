/*
 * Body measurements are held as Strings, so each value keeps whatever text it was given and is
 * never parsed here. Only the ten body parts have accessors. Plan, session and section have no
 * getter or setter, so only code in this package can read or set them.
 */
package com.pelsavio.MealReplacer;

/**
 * Plain holder for one segment's ten body measurements, with its plan, session and section.
 */
public class Measurements {
	// region - Declarations
	String plan;
	String session;
	String section;
	/**
	 * Each measurement starts as null until its setter runs.
	 */
	String neck;
	String chest;
	/**
	 * Left and right sides are separate fields, and their accessors keep the underscore spelling,
	 * as in getRight_Bicep.
	 */
	String right_Bicep;
	String left_Bicep;
	String waist;
	String hips;
	String right_Thigh;
	String left_Thigh;
	String right_Calf;
	String left_Calf;
// endregion

	// region - Getters And Setters
	public String getNeck() {
		return neck;
	}

	public void setNeck(String neck) {
		this.neck = neck;
	}

	public String getChest() {
		return chest;
	}

	public void setChest(String chest) {
		this.chest = chest;
	}

	public String getRight_Bicep() {
		return right_Bicep;
	}

	public void setRight_Bicep(String right_Bicep) {
		this.right_Bicep = right_Bicep;
	}

	public String getLeft_Bicep() {
		return left_Bicep;
	}

	public void setLeft_Bicep(String left_Bicep) {
		this.left_Bicep = left_Bicep;
	}

	public String getWaist() {
		return waist;
	}

	public void setWaist(String waist) {
		this.waist = waist;
	}

	public String getHips() {
		return hips;
	}

	public void setHips(String hips) {
		this.hips = hips;
	}

	public String getRight_Thigh() {
		return right_Thigh;
	}

	public void setRight_Thigh(String right_Thigh) {
		this.right_Thigh = right_Thigh;
	}

	public String getLeft_Thigh() {
		return left_Thigh;
	}

	public void setLeft_Thigh(String left_Thigh) {
		this.left_Thigh = left_Thigh;
	}

	public String getRight_Calf() {
		return right_Calf;
	}

	public void setRight_Calf(String right_Calf) {
		this.right_Calf = right_Calf;
	}

	public String getLeft_Calf() {
		return left_Calf;
	}

	public void setLeft_Calf(String left_Calf) {
		this.left_Calf = left_Calf;
	}
	// endregion
}
