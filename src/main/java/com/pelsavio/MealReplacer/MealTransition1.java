/*
 * Holds one MealTransition1 entry in memory and has no logic of its own. It has twenty-one
 * checklist flags: three condiment, two fats, six meal-replacement, one movement, one
 * optional-snack, three protein (lean, leaner and leanest) and five veggie boxes. It also holds
 * day, phase, plan, session and week text and a weight. Its accessors copy values in and out with
 * no checks or conversion. It matches MealStandard except for veggie boxes 4 and 5, which only
 * this holder has, and the absence of the meal description.
 */
package com.pelsavio.MealReplacer;

/**
 * Plain holder for one entry: checklist boxes, day, phase, plan, session, week and weight, each
 * with a get/set pair, like MealTransition2.
 */
public class MealTransition1 {

    /**
     * Boolean objects, so a box that was never set reads null.
     */
    Boolean condimentCheckbox1, condimentCheckbox2, condimentCheckbox3, fatsCheckbox1, fatsCheckbox2, mealReplacementCheckbox1, mealReplacementCheckbox2, mealReplacementCheckbox3,
            mealReplacementCheckbox4, mealReplacementCheckbox5, mealReplacementCheckbox6, movementCheckbox, optionalSnackCheckbox, proteinLeanCheckbox, proteinLeanerCheckbox, proteinLeanestCheckbox,
            veggiesCheckbox1, veggiesCheckbox2, veggiesCheckbox3, veggiesCheckbox4, veggiesCheckbox5;
    /**
     * These are all free text and start as null; nothing here checks that day or week holds a
     * number.
     */
    String day, phase, plan, session, week;
    /**
     * This is a primitive, so a weight that was never set reads 0.0, the same as a stored zero.
     */
    double weight;

    /**
     * Returns the Boolean object, which is null until set; unboxing it before then throws
     * NullPointerException.
     */
    public Boolean getCondimentCheckbox1() {
        return condimentCheckbox1;
    }

    /**
     * Null is accepted and returns the box to its never-set state.
     */
    public void setCondimentCheckbox1(Boolean condimentCheckbox1) {
        this.condimentCheckbox1 = condimentCheckbox1;
    }

    public Boolean getCondimentCheckbox2() {
        return condimentCheckbox2;
    }

    public void setCondimentCheckbox2(Boolean condimentCheckbox2) {
        this.condimentCheckbox2 = condimentCheckbox2;
    }

    public Boolean getCondimentCheckbox3() {
        return condimentCheckbox3;
    }

    public void setCondimentCheckbox3(Boolean condimentCheckbox3) {
        this.condimentCheckbox3 = condimentCheckbox3;
    }

    /**
     * The day is a String, so text ordering puts "10" before "2".
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * There are two fats boxes, the same as in the other two meal holders shown.
     */
    public Boolean getFatsCheckbox1() {
        return fatsCheckbox1;
    }

    public void setFatsCheckbox1(Boolean fatsCheckbox1) {
        this.fatsCheckbox1 = fatsCheckbox1;
    }

    public Boolean getFatsCheckbox2() {
        return fatsCheckbox2;
    }

    public void setFatsCheckbox2(Boolean fatsCheckbox2) {
        this.fatsCheckbox2 = fatsCheckbox2;
    }

    /**
     * There are six meal-replacement boxes, numbered 1 to 6, with no array behind them.
     */
    public Boolean getMealReplacementCheckbox1() {
        return mealReplacementCheckbox1;
    }

    public void setMealReplacementCheckbox1(Boolean mealReplacementCheckbox1) {
        this.mealReplacementCheckbox1 = mealReplacementCheckbox1;
    }

    public Boolean getMealReplacementCheckbox2() {
        return mealReplacementCheckbox2;
    }

    public void setMealReplacementCheckbox2(Boolean mealReplacementCheckbox2) {
        this.mealReplacementCheckbox2 = mealReplacementCheckbox2;
    }

    public Boolean getMealReplacementCheckbox3() {
        return mealReplacementCheckbox3;
    }

    public void setMealReplacementCheckbox3(Boolean mealReplacementCheckbox3) {
        this.mealReplacementCheckbox3 = mealReplacementCheckbox3;
    }

    public Boolean getMealReplacementCheckbox4() {
        return mealReplacementCheckbox4;
    }

    public void setMealReplacementCheckbox4(Boolean mealReplacementCheckbox4) {
        this.mealReplacementCheckbox4 = mealReplacementCheckbox4;
    }

    public Boolean getMealReplacementCheckbox5() {
        return mealReplacementCheckbox5;
    }

    public void setMealReplacementCheckbox5(Boolean mealReplacementCheckbox5) {
        this.mealReplacementCheckbox5 = mealReplacementCheckbox5;
    }

    public Boolean getMealReplacementCheckbox6() {
        return mealReplacementCheckbox6;
    }

    public void setMealReplacementCheckbox6(Boolean mealReplacementCheckbox6) {
        this.mealReplacementCheckbox6 = mealReplacementCheckbox6;
    }

    /**
     * The movement and optional-snack boxes are single unnumbered flags.
     */
    public Boolean getMovementCheckbox() {
        return movementCheckbox;
    }

    public void setMovementCheckbox(Boolean movementCheckbox) {
        this.movementCheckbox = movementCheckbox;
    }

    public Boolean getOptionalSnackCheckbox() {
        return optionalSnackCheckbox;
    }

    public void setOptionalSnackCheckbox(Boolean optionalSnackCheckbox) {
        this.optionalSnackCheckbox = optionalSnackCheckbox;
    }

    /**
     * The phase is stored as given, with no check against known phase names.
     */
    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * The three protein grades are independent flags; nothing prevents more than one being true.
     */
    public Boolean getProteinLeanCheckbox() {
        return proteinLeanCheckbox;
    }

    public void setProteinLeanCheckbox(Boolean proteinLeanCheckbox) {
        this.proteinLeanCheckbox = proteinLeanCheckbox;
    }

    public Boolean getProteinLeanerCheckbox() {
        return proteinLeanerCheckbox;
    }

    public void setProteinLeanerCheckbox(Boolean proteinLeanerCheckbox) {
        this.proteinLeanerCheckbox = proteinLeanerCheckbox;
    }

    public Boolean getProteinLeanestCheckbox() {
        return proteinLeanestCheckbox;
    }

    public void setProteinLeanestCheckbox(Boolean proteinLeanestCheckbox) {
        this.proteinLeanestCheckbox = proteinLeanestCheckbox;
    }

    /**
     * The session is text, so "01" and "1" are different values.
     */
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * There are five veggie boxes here, two more than in MealStandard.
     */
    public Boolean getVeggiesCheckbox1() {
        return veggiesCheckbox1;
    }

    public void setVeggiesCheckbox1(Boolean veggiesCheckbox1) {
        this.veggiesCheckbox1 = veggiesCheckbox1;
    }

    public Boolean getVeggiesCheckbox2() {
        return veggiesCheckbox2;
    }

    public void setVeggiesCheckbox2(Boolean veggiesCheckbox2) {
        this.veggiesCheckbox2 = veggiesCheckbox2;
    }

    public Boolean getVeggiesCheckbox3() {
        return veggiesCheckbox3;
    }

    public void setVeggiesCheckbox3(Boolean veggiesCheckbox3) {
        this.veggiesCheckbox3 = veggiesCheckbox3;
    }

    /**
     * Veggie boxes 4 and 5 exist in this holder but not in MealStandard.
     */
    public Boolean getVeggiesCheckbox4() {
        return veggiesCheckbox4;
    }

    public void setVeggiesCheckbox4(Boolean veggiesCheckbox4) {
        this.veggiesCheckbox4 = veggiesCheckbox4;
    }

    public Boolean getVeggiesCheckbox5() {
        return veggiesCheckbox5;
    }

    public void setVeggiesCheckbox5(Boolean veggiesCheckbox5) {
        this.veggiesCheckbox5 = veggiesCheckbox5;
    }

    /**
     * The week is text, stored the same way as the day.
     */
    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Returns 0.0 for an entry that was never given a weight.
     */
    public double getWeight() {
        return weight;
    }

    /**
     * Any double is stored as given, including negative values and NaN.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
