/*
 * Holds one kw_name string together with six plangetset references, named percleaning through
 * threeyearclean. The only constructor takes all seven values at once, so an instance is never
 * partly filled at creation. Setters can replace any one of them afterwards.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.Get_set;

public class Cleaninggetset {
    private String kw_name;
    /**
     * These six references are independent of each other. Nothing here checks them for null or
     * ties them to kw_name.
     */
    private plangetset percleaning,qutercleaning,halfyearclean,yearclean,twoyearclean,threeyearclean;

    /**
     * Arguments map by position: percleaning, qutercleaning, halfyearclean, yearclean,
     * twoyearclean, threeyearclean. All six share the type plangetset, so a swapped pair compiles
     * without warning.
     */
    public Cleaninggetset(String kw_name, plangetset percleaning, plangetset qutercleaning, plangetset halfyearclean, plangetset yearclean, plangetset twoyearclean, plangetset threeyearclean) {
        this.kw_name = kw_name;
        this.percleaning = percleaning;
        this.qutercleaning = qutercleaning;
        this.halfyearclean = halfyearclean;
        this.yearclean = yearclean;
        this.twoyearclean = twoyearclean;
        this.threeyearclean = threeyearclean;
    }

    public String getKw_name() {
        return kw_name;
    }

    public void setKw_name(String kw_name) {
        this.kw_name = kw_name;
    }

    public plangetset getPercleaning() {
        return percleaning;
    }

    public void setPercleaning(plangetset percleaning) {
        this.percleaning = percleaning;
    }

    public plangetset getQutercleaning() {
        return qutercleaning;
    }

    public void setQutercleaning(plangetset qutercleaning) {
        this.qutercleaning = qutercleaning;
    }

    public plangetset getHalfyearclean() {
        return halfyearclean;
    }

    public void setHalfyearclean(plangetset halfyearclean) {
        this.halfyearclean = halfyearclean;
    }

    public plangetset getYearclean() {
        return yearclean;
    }

    public void setYearclean(plangetset yearclean) {
        this.yearclean = yearclean;
    }

    public plangetset getTwoyearclean() {
        return twoyearclean;
    }

    public void setTwoyearclean(plangetset twoyearclean) {
        this.twoyearclean = twoyearclean;
    }

    public plangetset getThreeyearclean() {
        return threeyearclean;
    }

    public void setThreeyearclean(plangetset threeyearclean) {
        this.threeyearclean = threeyearclean;
    }
}
