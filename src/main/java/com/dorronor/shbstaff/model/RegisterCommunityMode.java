/*
 * Holds the staff/data/cb reply as nested beans: a status error and message, a list of cities, and
 * each city's businesses. All fields are private and set through setters. Only the top-level
 * fields, the city id and name, the business list and the business id and name have getters, so
 * the other stored values can be written but not read back through this class.
 */
package com.dorronor.shbstaff.model;

import java.util.List;

/**
 * Reply of staff/data/cb, filled by RegisterActivity.dealCommunityJson: cities, each with its
 * businesses (communities).
 */
public class RegisterCommunityMode {
    /**
     * The reply's status string; this class does not interpret it, so the reader decides what
     * counts as success.
     */
    private String error;
    private String message;
    /**
     * The cities of the reply; null until setData is called.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One city: its id and name can be read back, and its list of businesses hangs below it.
     */
    public static class DataBean {
        private String city_id;
        private String province_id;
        private String city_name;
        private String theme_id;
        private String phone;
        private String city_code;
        private String mobile;
        private String mail;
        private String kfqq;
        private String orderby;
        private String audit;
        private String dateline;
        private String adcode;
        private String province_name;
        private String py;

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_id() {
            return city_id;
        }

        /**
         * From here to setPy, each setter stores a value that has no matching getter in this
         * class.
         */
        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setKfqq(String kfqq) {
            this.kfqq = kfqq;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setPy(String py) {
            this.py = py;
        }
        /**
         * Declared after the setters but used like any other field; it stays null until
         * setBusiness is called, so a loop over getBusiness() must handle null.
         */
        private List<BusinessBean> business;

        public List<BusinessBean> getBusiness() {
            return business;
        }

        public void setBusiness(List<BusinessBean> business) {
            this.business = business;
        }

        /**
         * One business (community) of a city; only its id and name can be read back.
         */
        public static class BusinessBean {
            private String business_id;
            private String city_id;
            private String business_name;
            private String orderby;
            private String dateline;

            public void setBusiness_id(String business_id) {
                this.business_id = business_id;
            }

            /**
             * The id of a business, read back after it is filled through setBusiness_id.
             */
            public String getBusiness_id() {
                return business_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setBusiness_name(String business_name) {
                this.business_name = business_name;
            }

            /**
             * The name shown for a business, filled through setBusiness_name.
             */
            public String getBusiness_name() {
                return business_name;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }
    }
}
