/*
 * Request body for the login calls. Each constructor fills a different subset of fields and leaves
 * the rest null, which Gson omits by default.
 */
package in.qualenex.login;

class RequestPojo {

    private String username;
    private String password;
    private String tokenId;
    private String payload;
    private String signature;
    private String social;

    public RequestPojo(String email, String password) {
        this.username = email;
        this.password = password;
    }

    public RequestPojo(String email) {
        this.username = email;
    }

    /**
     * The token argument is stored as payload, so it is sent under the payload key.
     */
    public RequestPojo(String username, String token, String signature, String social) {
        this.username = username;
        this.payload = token;
        this.signature = signature;
        this.social = social;
    }
}
