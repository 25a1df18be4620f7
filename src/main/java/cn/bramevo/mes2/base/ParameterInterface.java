package cn.bramevo.mes2.base;

/**
 * 参数 接口， 设置get set参数的方式
 */
public interface ParameterInterface<T> {

    void put(String key, Object value);

    void remove(String key);

    void clear();

    T getParameters();

}
