/*
 * Holds one MealNursing entry in memory and has no logic of its own. It has twenty-eight checklist
 * flags: three condiment, two dairy, two fats, six fruit, two grain, three meal-replacement, one
 * movement, one optional-snack, two protein and six veggie boxes. Every getter returns its field
 * unchanged, and every setter stores its argument without any check, so null strings and null
 * flags pass straight through. The fields are package-private, so code in the same package can
 * also read and write them without going through the accessors.
 */
package com.pelsavio.MealReplacer;

/**
 * Plain holder for one entry: checklist boxes, day, phase, plan, session, week and weight, each
 * with a get/set pair, like MealTransition2.
 */
public class MealNursing {

    /**
     * Boolean objects, so a box that was never set reads null.
     */
    Boolean condimentCheckbox1, condimentCheckbox2, condimentCheckbox3, dairyCheckbox1, dairyCheckbox2, fatsCheckbox1, fatsCheckbox2, fruitCheckbox1, fruitCheckbox2, fruitCheckbox3, fruitCheckbox4,
            fruitCheckbox5, fruitCheckbox6, grainCheckbox1, grainCheckbox2, mealReplacementCheckbox1, mealReplacementCheckbox2, mealReplacementCheckbox3, movementCheckbox, optionalSnackCheckbox,
            proteinCheckbox1, proteinCheckbox2, veggiesCheckbox1, veggiesCheckbox2, veggiesCheckbox3, veggiesCheckbox4, veggiesCheckbox5, veggiesCheckbox6;
    /**
     * All five are free text and start as null; nothing here checks that day or week holds a
     * number.
     */
    String day, phase, plan, session, week;
    /**
     * This is a primitive, so an entry whose weight was never set reads 0.0, the same as a stored
     * zero.
     */
    double weight;

    /**
     * Returns the Boolean object, not a primitive; assigning it to a boolean variable throws
     * NullPointerException while the box has never been set.
     */
    public Boolean getCondimentCheckbox1() {
        return condimentCheckbox1;
    }

    /**
     * Accepts null as well as true or false; storing null puts the box back into its never-set
     * state.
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
     * There are two dairy boxes, numbered 1 and 2. Of the three meal holders shown, only this one
     * has dairy, fruit and grain boxes.
     */
    public Boolean getDairyCheckbox1() {
        return dairyCheckbox1;
    }

    public void setDairyCheckbox1(Boolean dairyCheckbox1) {
        this.dairyCheckbox1 = dairyCheckbox1;
    }

    public Boolean getDairyCheckbox2() {
        return dairyCheckbox2;
    }

    public void setDairyCheckbox2(Boolean dairyCheckbox2) {
        this.dairyCheckbox2 = dairyCheckbox2;
    }

    /**
     * The day is kept as a String, so ordering days as text puts "10" before "2".
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * There are two fats boxes, the same count as in MealStandard and MealTransition1.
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
     * The six fruit boxes, 1 to 6, each have their own pair of accessors; there is no array or
     * loop over them, so a seventh box would need a new field, getter and setter.
     */
    public Boolean getFruitCheckbox1() {
        return fruitCheckbox1;
    }

    public void setFruitCheckbox1(Boolean fruitCheckbox1) {
        this.fruitCheckbox1 = fruitCheckbox1;
    }

    public Boolean getFruitCheckbox2() {
        return fruitCheckbox2;
    }

    public void setFruitCheckbox2(Boolean fruitCheckbox2) {
        this.fruitCheckbox2 = fruitCheckbox2;
    }

    public Boolean getFruitCheckbox3() {
        return fruitCheckbox3;
    }

    public void setFruitCheckbox3(Boolean fruitCheckbox3) {
        this.fruitCheckbox3 = fruitCheckbox3;
    }

    public Boolean getFruitCheckbox4() {
        return fruitCheckbox4;
    }

    public void setFruitCheckbox4(Boolean fruitCheckbox4) {
        this.fruitCheckbox4 = fruitCheckbox4;
    }

    public Boolean getFruitCheckbox5() {
        return fruitCheckbox5;
    }

    public void setFruitCheckbox5(Boolean fruitCheckbox5) {
        this.fruitCheckbox5 = fruitCheckbox5;
    }

    public Boolean getFruitCheckbox6() {
        return fruitCheckbox6;
    }

    public void setFruitCheckbox6(Boolean fruitCheckbox6) {
        this.fruitCheckbox6 = fruitCheckbox6;
    }

    /**
     * There are two grain boxes; each getter returns null until its setter has run.
     */
    public Boolean getGrainCheckbox1() {
        return grainCheckbox1;
    }

    public void setGrainCheckbox1(Boolean grainCheckbox1) {
        this.grainCheckbox1 = grainCheckbox1;
    }

    public Boolean getGrainCheckbox2() {
        return grainCheckbox2;
    }

    public void setGrainCheckbox2(Boolean grainCheckbox2) {
        this.grainCheckbox2 = grainCheckbox2;
    }

    /**
     * There are three meal-replacement boxes here, against six in MealStandard and
     * MealTransition1.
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

    /**
     * The movement and optional-snack boxes are single flags with no number suffix.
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
     * The phase, like every String here, is stored as given, with no trimming and no check against
     * known values.
     */
    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     * Returns null until a plan is set.
     */
    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * Protein here is two numbered boxes, where MealStandard and MealTransition1 use lean, leaner
     * and leanest boxes instead.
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
     * The session is text, not a number, so "01" and "1" are different values.
     */
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    /**
     * There are six veggie boxes, against five in MealTransition1 and three in MealStandard.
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

    /**
     * The week is stored as text, the same way as the day.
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
     * There is no range check: negative values and NaN are stored as given.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }
}
