/*
 * Holds the same kind of record as Meal4MR2 but with 23 Boolean checkbox flags: it adds
 * mealReplacementCheckbox7 and healthySnackCheckbox2, while the five text fields and the double
 * weight match. Values move only through plain getters and setters that check nothing, and classes
 * in this package can also reach the package-private fields directly. Neither class declares a
 * supertype, so code that handles both has to treat them separately.
 */
package com.pelsavio.MealReplacer;

public class Meal5MR2 {
    /**
     * Null until set, and stored as text with no format rule.
     */
    String session, phase, plan, week, day;
    /**
     * Defaults to 0.0, not null, when never assigned.
     */
    double weight;
    /**
     * Boxed Boolean, so an unset flag is null and unboxing it in a condition throws
     * NullPointerException; a caller that wants false by default must check for null first.
     */
    Boolean mealReplacementCheckbox1, mealReplacementCheckbox2, mealReplacementCheckbox3,
            mealReplacementCheckbox4, mealReplacementCheckbox5, mealReplacementCheckbox6,
            mealReplacementCheckbox7, movementCheckbox, proteinCheckbox1, proteinCheckbox2,
            veggiesCheckbox1, veggiesCheckbox2, veggiesCheckbox3, veggiesCheckbox4,
            veggiesCheckbox5, veggiesCheckbox6,
            fatsCheckbox1, fatsCheckbox2,
            condimentCheckbox1, condimentCheckbox2, condimentCheckbox3,
            healthySnackCheckbox1, healthySnackCheckbox2;

    /**
     * Accessor pairs are sorted by property name, so the two extra flags sit within their groups
     * rather than at the end.
     */
    public Boolean getCondimentCheckbox1() {
        return condimentCheckbox1;
    }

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
     * Returns whatever setDay stored, null included.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Fats flags number two in both record classes.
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

    public Boolean getHealthySnackCheckbox1() {
        return healthySnackCheckbox1;
    }

    public void setHealthySnackCheckbox1(Boolean healthySnackCheckbox1) {
        this.healthySnackCheckbox1 = healthySnackCheckbox1;
    }

    /**
     * One of the two flags this class has beyond Meal4MR2, along with mealReplacementCheckbox7.
     */
    public Boolean getHealthySnackCheckbox2() {
        return healthySnackCheckbox2;
    }

    /**
     * Stores null as readily as true or false.
     */
    public void setHealthySnackCheckbox2(Boolean healthySnackCheckbox2) {
        this.healthySnackCheckbox2 = healthySnackCheckbox2;
    }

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
     * Seventh meal-replacement flag; no Meal4MR2 field corresponds to it.
     */
    public Boolean getMealReplacementCheckbox7() {
        return mealReplacementCheckbox7;
    }

    public void setMealReplacementCheckbox7(Boolean mealReplacementCheckbox7) {
        this.mealReplacementCheckbox7 = mealReplacementCheckbox7;
    }

    public Boolean getMovementCheckbox() {
        return movementCheckbox;
    }

    /**
     * No side effects: setting the movement flag leaves every other flag unchanged.
     */
    public void setMovementCheckbox(Boolean movementCheckbox) {
        this.movementCheckbox = movementCheckbox;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     * Returns the plan text as stored; empty strings and null pass through unchanged.
     */
    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Protein flags number two here, the same as in Meal4MR2.
     */
    public Boolean getProteinCheckbox1() {
        return proteinCheckbox1;
    }

    public void setProteinCheckbox1(Boolean proteinCheckbox1) {
        this.proteinCheckbox1 = proteinCheckbox1;
    }

    public Boolean getProteinCheckbox2() {
        return proteinCheckbox2;
    }

    public void setProteinCheckbox2(Boolean proteinCheckbox2) {
        this.proteinCheckbox2 = proteinCheckbox2;
    }

    /**
     * Returns null until setSession has run.
     */
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * The six veggies flags are independent; nothing here limits how many may be true at once.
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

    public Boolean getVeggiesCheckbox6() {
        return veggiesCheckbox6;
    }

    public void setVeggiesCheckbox6(Boolean veggiesCheckbox6) {
        this.veggiesCheckbox6 = veggiesCheckbox6;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * A return of 0.0 may mean never set, since the primitive field has no null state.
     */
    public double getWeight() {
        return weight;
    }

    /**
     * Any double is accepted, negatives and NaN included.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
