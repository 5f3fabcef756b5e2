/*
 * Gives a module's id, default module id, type and name.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class MyAuthBean {

        public int default_module_id;
        public int module_type;
        public int id;
        public String module_name;
}
