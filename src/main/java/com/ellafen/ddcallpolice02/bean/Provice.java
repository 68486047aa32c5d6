/*
 * Models a three-level place tree: a Provice holds a list of City, and each City holds a list of
 * Area. String ids (provinceID, cityID) link children to their parents. City and Area are
 * non-static inner classes, so an Area is bound to a City, which is bound to a Provice. The lists
 * have no initializer, and nothing checks that a child's id matches its parent's.
 */
package com.ellafen.ddcallpolice02.bean;

import java.util.List;

public class Provice {
    private String id;
    private String province;
    private String provinceID;

    /**
     * Unlike the model lists in the result beans, this starts null, so getCity returns null until
     * setCity runs and callers must check before iterating.
     */
    private List<City> city;

    public void setId(String id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    /**
     * Keeps the passed list itself, so later additions or removals on that list are seen through
     * getCity.
     */
    public void setCity(List<City> city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public List<City> getCity() {
        return city;
    }

    /**
     * Needs an enclosing Provice instance, as province.new City(). Its area list, like the
     * province's city list, is null until setArea runs.
     */
    public class City {
        private String id;
        private String cityID;
        private String city;
        /**
         * A separate copy of the parent link; it is not read from the enclosing Provice and can
         * differ from that province's provinceID.
         */
        private String provinceID;
        private List<Area> area;

        public void setId(String id) {
            this.id = id;
        }

        public void setCityID(String cityID) {
            this.cityID = cityID;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvinceID(String provinceID) {
            this.provinceID = provinceID;
        }

        public void setArea(List<Area> area) {
            this.area = area;
        }

        public String getId() {
            return id;
        }

        public String getCityID() {
            return cityID;
        }

        public String getCity() {
            return city;
        }

        public String getProvinceID() {
            return provinceID;
        }

        public List<Area> getArea() {
            return area;
        }

        /**
         * Built as city.new Area(). Its cityID is set on its own and is not filled from the
         * enclosing City.
         */
        public class Area {
            private String id;
            private String areaID;
            private String area;
            private String cityID;

            public void setId(String id) {
                this.id = id;
            }

            public void setAreaID(String areaID) {
                this.areaID = areaID;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCityID(String cityID) {
                this.cityID = cityID;
            }

            public String getId() {
                return id;
            }

            public String getAreaID() {
                return areaID;
            }

            public String getArea() {
                return area;
            }

            public String getCityID() {
                return cityID;
            }
        }
    }
}
