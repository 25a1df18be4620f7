/*
 * Empty interface that declares no methods, so nothing can be called through it.
 */
package cn.bramevo.mes2.net.http;

public interface MetrailApi {
}
