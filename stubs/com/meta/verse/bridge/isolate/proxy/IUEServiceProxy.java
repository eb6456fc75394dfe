// Stand-in for the MetaVerse (TS/UE) engine SDK's render-service proxy (com.meta.verse.bridge),
// which no registry serves: only the names of the events the service reports.
package com.meta.verse.bridge.isolate.proxy;

public interface IUEServiceProxy {
    String EVENT_CONNECTION_CONNECTED = "connection_connected";
    String EVENT_CONNECTION_DISCONNECTED = "connection_disconnected";
    String EVENT_CONNECT_SERVICE_RETRY_MAX_COUNT_EXCEEDED = "connect_service_retry_max_count_exceeded";
    String EVENT_DETECTED_HOST_PROCESS_RESTARTED = "detected_host_process_restarted";
    String EVENT_ENGINE_READY = "engine_ready";
    String EVENT_METHOD_EXEC_TIMEOUT = "method_exec_timeout";
}
