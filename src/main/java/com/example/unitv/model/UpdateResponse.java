package com.example.unitv.model;

/**
 * Resposta do servidor de atualização (GET /api/public/update?packageName=...). As chaves JSON são
 * os próprios nomes dos campos: packageName, versionCode, url.
 */
public class UpdateResponse {
    private String packageName;
    private int versionCode;
    private String url;

    /**
     * Gson fills the no-argument constructor from JSON. The three-argument one builds a response
     * directly.
     */
    public UpdateResponse() {
    }

    public UpdateResponse(String packageName, int versionCode, String url) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.url = url;
    }

    public String getPackageName() { return packageName; }
    public int getVersionCode() { return versionCode; }
    public String getUrl() { return url; }
}
