/*
 * A mutable machine group record with an id, a code and a name. Each has a getter and a setter
 * with no checks, and equals is not overridden.
 */
package cn.bramevo.mes2.bean;

/**
 * 设备所属机组
 */
public class MachineGroupBean {
    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
