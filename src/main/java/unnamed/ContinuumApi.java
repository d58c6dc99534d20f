package unnamed;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import rx.Completable;
import rx.Single;

/**
 * The Continuum server's calls, relative to the builder's base URL. Items are the collections
 * there; objects are the nodes they hold (the container's name says which collection).
 */
public interface ContinuumApi {

    @GET("items")
    Single<List<Item>> fetchItems();

    @POST("collections")
    Single<Item> createCollection(@Body Item collection);

    @POST("objects")
    Single<Item> createObjects(@Body ObjectsContainer container);

    @DELETE("objects/{objectId}")
    Completable deleteObject(@Path("objectId") String objectId);

    @DELETE("collections/{itemId}/contributions/{contributionId}")
    Completable deleteContribution(@Path("itemId") String itemId, @Path("contributionId") String contributionId);

    @POST("auth/refresh")
    Single<ResponseBody> refreshToken(@Body Token token);

    @Multipart
    @POST("collections/{collectionId}/contributions")
    Single<UploadResponse> uploadFile(@Path("collectionId") String collectionId, @Part("name") String name,
                                      @Part("mimeType") String mimeType, @Part MultipartBody.Part file);
}
