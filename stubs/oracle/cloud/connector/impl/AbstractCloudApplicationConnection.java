/* Stand-in for the host SDK (its connector runtime); only the members this adapter calls, plus what the host needs to drive them. */
package oracle.cloud.connector.impl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import oracle.cloud.connector.api.CloudApplicationConnection;
import oracle.cloud.connector.api.CloudInvocationContext;
import oracle.cloud.connector.api.CloudInvocationException;
import oracle.cloud.connector.api.CloudMessage;
import oracle.cloud.connector.api.CloudMessageHandler;
import oracle.cloud.connector.api.CloudOperation;
import oracle.cloud.connector.api.MessageHeader;
import oracle.cloud.connector.api.RemoteApplicationAuthenticationException;

/** The host's outbound call: the connection's handlers around one HTTP exchange. */
public abstract class AbstractCloudApplicationConnection implements CloudApplicationConnection {
    protected abstract List<CloudMessageHandler> getMessageHandlers();

    public CloudOperation getCloudOperation(CloudInvocationContext context) throws CloudInvocationException {
        return message -> invoke(context, message);
    }

    private CloudMessage invoke(CloudInvocationContext context, CloudMessage message) throws CloudInvocationException {
        for (CloudMessageHandler handler : getMessageHandlers()) {
            handler.handleRequestMessage(context, message);
        }
        int status;
        String answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url(context, (RESTCloudMessage) message)).openConnection();
            connection.setRequestMethod(context.getCloudOperationProperties().get("HttpVerb"));
            for (MessageHeader header : message.getMessageHeaders()) {
                connection.setRequestProperty(header.getName(), String.join(",", header.getValues()));
            }
            if (message.getMessagePayload() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(((String) message.getMessagePayload()).getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
                in.close();
            }
            answer = body.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new CloudInvocationException("Call to the service failed: " + e.getMessage(), e);
        }
        if (status < 200 || status > 299) {
            CloudInvocationException error = status == 401
                    ? new RemoteApplicationAuthenticationException("The service answered 401: " + answer)
                    : new CloudInvocationException("The service answered " + status + ": " + answer);
            context.setContextObject("runtimeException", error);
            for (CloudMessageHandler handler : getMessageHandlers()) {
                handler.handleErrorMessage(context, message);
            }
            throw error;
        }
        message.setMessagePayload(answer);
        for (CloudMessageHandler handler : getMessageHandlers()) {
            handler.handleResponseMessage(context, message);
        }
        return message;
    }

    /** ResourceURI with the message's template parameters filled in and its query parameters added. */
    private static String url(CloudInvocationContext context, RESTCloudMessage message) {
        String url = context.getCloudOperationProperties().get("ResourceURI");
        for (Map.Entry<String, String> parameter : message.getTemplateParameters().entrySet()) {
            url = url.replace("{" + parameter.getKey() + "}", encode(parameter.getValue()));
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> parameter : message.getQueryParameters().entrySet()) {
            query.append(query.length() == 0 ? "?" : "&").append(encode(parameter.getKey())).append('=')
                    .append(encode(parameter.getValue()));
        }
        return url + query;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
