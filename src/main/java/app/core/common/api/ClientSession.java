package app.core.common.api;

/**
 * The client's identity (mac, push id, client type, project), the platform server's address and
 * the session token that every request to the platform carries.
 */
public class ClientSession {

    private static final ClientSession instance = new ClientSession();

    private volatile String serverAddress = "";
    private volatile String clientMac = "";
    private volatile String clientPushId = "";
    private volatile String clientType = "";
    private volatile String project = "";
    private volatile String token = "";

    public static ClientSession getInstance() {
        return instance;
    }

    public void setClient(String clientMac, String clientPushId, String clientType, String project) {
        this.clientMac = clientMac;
        this.clientPushId = clientPushId;
        this.clientType = clientType;
        this.project = project;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /** The platform server's host name or IP, as the user typed it. */
    public String getHost() {
        return android.net.Uri.parse(serverAddress).getHost();
    }

    public String getClientMac() {
        return clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getProject() {
        return project;
    }

    public String getToken() {
        return token;
    }

    public void updateToken(String token) {
        this.token = token;
    }
}
