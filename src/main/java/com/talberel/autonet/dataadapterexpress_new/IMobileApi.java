/*
 * Declares the platform's HTTP calls for Retrofit, which generates the implementation; each method
 * pairs an HTTP verb with a request bean and a reply bean. Because @Url takes the path per call, a
 * relative path resolves against the Retrofit base URL and an absolute one replaces it. Calls with
 * a body send a param bean, a String or a JsonObject through the converter, while GETs and DELETEs
 * carry their input only in url and @Query values. Each method returns an RxJava Observable that
 * yields the parsed reply or an error.
 */
package com.talberel.autonet.dataadapterexpress_new;

import com.talberel.autonet.dataadapterexpress_new.bean.*;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The platform server's REST interface. Every call takes its path (with any path parameters
 * already filled in) as the first argument.
 */
public interface IMobileApi {
    /**
     * The two login calls are separate POSTs with their own beans; this interface puts no order on
     * them, so any sequencing lives with the caller.
     */
    @POST
    Observable<AccountUserFirstLoginResp> accountUserFirstLogin(@Url String url, @Body AccountUserFirstLoginParam param);

    @POST
    Observable<AccountUserSecondLoginResp> accountUserSecondLogin(@Url String url, @Body AccountUserSecondLoginParam param);

    @PUT
    Observable<AccountUserKeepAliveResp> accountUserKeepAlive(@Url String url, @Body AccountUserKeepAliveParam param);

    @POST
    Observable<AccountUserUpdateSessionResp> accountUserUpdateSession(@Url String url, @Body AccountUserUpdateSessionParam param);

    /**
     * The reply is declared as Object, so no bean binds it; callers can tell success from error
     * but get no typed fields.
     */
    @POST
    Observable<Object> accountUserDeleteSession(@Url String url, @Body AccountUserDeleteSessionParam param);

    /**
     * Takes no body or query, so anything the server needs must already be in url.
     */
    @GET
    Observable<VSLVersionGetVersionResp> vSLVersionGetVersion(@Url String url);

    /**
     * Its body is BRMConfigGetMqConfigParam, whose public client fields are set directly and whose
     * data goes in through setData.
     */
    @POST
    Observable<BRMConfigGetMqConfigResp> bRMConfigGetMqConfig(@Url String url, @Body BRMConfigGetMqConfigParam param);

    /**
     * The reply type BRMConfigGetEmapInfoResp carries just data.addr.
     */
    @POST
    Observable<BRMConfigGetEmapInfoResp> bRMConfigGetEmapInfo(@Url String url, @Body BRMConfigGetEmapInfoParam param);

    @POST
    Observable<BRMUserGetMenuRightsResp> bRMUserGetMenuRights(@Url String url, @Body BRMUserGetMenuRightsParam param);

    @POST
    Observable<BRMUserGetRightUsersResp> bRMUserGetRightUsers(@Url String url, @Body BRMUserGetRightUsersParam param);

    @POST
    Observable<V8BRMUserGetUserDataResp> v8BRMUserGetUserData(@Url String url, @Body V8BRMUserGetUserDataParam param);

    @POST
    Observable<DMSDeviceTransportDataResp> dMSDeviceTransportData(@Url String url, @Body DMSDeviceTransportDataParam param);

    /**
     * Like accountUserDeleteSession, this call and the subscribe call below have untyped Object
     * replies.
     */
    @POST
    Observable<Object> expressAppRegisterDevice(@Url String url, @Body ExpressAppRegisterDeviceParam param);

    @PUT
    Observable<Object> expressAppSubscribeMessage(@Url String url, @Body ExpressAppSubscribeMessageParam param);

    @GET
    Observable<ExpressAppGetMessageSubscribeStatusResp> expressAppGetMessageSubscribeStatus(@Url String url, @Query("deviceId") String deviceId);

    /**
     * page and pageSize are primitive ints and so always sent; page 1, pageSize 20 and a null
     * ruleName give ?page=1&pageSize=20.
     */
    @GET
    Observable<ExpressPeopleCountGetRulesResp> expressPeopleCountGetRules(@Url String url, @Query("page") int page, @Query("pageSize") int pageSize, @Query("ruleName") String ruleName);

    @POST
    Observable<ExpressPeopleCountCountByRuleResp> expressPeopleCountCountByRule(@Url String url, @Body ExpressPeopleCountCountByRuleParam param);

    @POST
    Observable<ExpressPeopleCountCountByChannelResp> expressPeopleCountCountByChannel(@Url String url, @Body ExpressPeopleCountCountByChannelParam param);

    /**
     * The alarm host configuration calls from here through refreshAlarmHostSubInfo are all PUTs,
     * each with its own param and reply bean.
     */
    @PUT
    Observable<ExpressalarmHostconfigResp> expressalarmHostconfig(@Url String url, @Body ExpressalarmHostconfigParam param);

    @PUT
    Observable<ExpressalarmHostconfigAlarmOutputResp> expressalarmHostconfigAlarmOutput(@Url String url, @Body ExpressalarmHostconfigAlarmOutputParam param);

    @PUT
    Observable<ExpressalarmHostconfigAlarmStatusResp> expressalarmHostconfigAlarmStatus(@Url String url, @Body ExpressalarmHostconfigAlarmStatusParam param);

    @PUT
    Observable<ExpressalarmHostconfigDefenceAreaResp> expressalarmHostconfigDefenceArea(@Url String url, @Body ExpressalarmHostconfigDefenceAreaParam param);

    @PUT
    Observable<ExpressalarmHostconfigSubSystemResp> expressalarmHostconfigSubSystem(@Url String url, @Body ExpressalarmHostconfigSubSystemParam param);

    @PUT
    Observable<ExpressalarmHostmoveDefenceAreaResp> expressalarmHostmoveDefenceArea(@Url String url, @Body ExpressalarmHostmoveDefenceAreaParam param);

    @PUT
    Observable<ExpressalarmHostupdateSubSystemResp> expressalarmHostupdateSubSystem(@Url String url, @Body ExpressalarmHostupdateSubSystemParam param);

    @PUT
    Observable<ExpressalarmHostrefreshAlarmHostSubInfoResp> expressalarmHostrefreshAlarmHostSubInfo(@Url String url, @Body ExpressalarmHostrefreshAlarmHostSubInfoParam param);

    /**
     * Unlike its neighbours this POST takes a plain String body, so the caller assembles the
     * payload and no param bean shapes it.
     */
    @POST
    Observable<ExpressalarmHostsubInfoResp> expressalarmHostsubInfo(@Url String url, @Body String body);

    /**
     * The alarm host list and subsystem queries are GETs with all input in url.
     */
    @GET
    Observable<ExpressalarmHostqueryResp> expressalarmHostquery(@Url String url);

    @GET
    Observable<ExpressalarmHostquerySubSystemResp> expressalarmHostquerySubSystem(@Url String url);

    @POST
    Observable<SSRecordQueryRecordsResp> sSRecordQueryRecords(@Url String url, @Body SSRecordQueryRecordsParam param);

    @POST
    Observable<SSRecordGetAlarmRecordsResp> sSRecordGetAlarmRecords(@Url String url, @Body SSRecordGetAlarmRecordsParam param);

    @POST
    Observable<SSRecordGetChannelMonthRecordStatusResp> sSRecordGetChannelMonthRecordStatus(@Url String url, @Body SSRecordGetChannelMonthRecordStatusParam param);

    /**
     * These lookups are POSTs with beans; BRMFacePersonGetPersonsParam carries paging as strings
     * inside data.pageInfo.
     */
    @POST
    Observable<BRMFaceRepositoryGetRepositorysResp> bRMFaceRepositoryGetRepositorys(@Url String url, @Body BRMFaceRepositoryGetRepositorysParam param);

    /**
     * The reply's data.pageData is a list of persons and stays null if the server sends none.
     */
    @POST
    Observable<BRMFacePersonGetPersonsResp> bRMFacePersonGetPersons(@Url String url, @Body BRMFacePersonGetPersonsParam param);

    /**
     * Fetches one person by url alone; the reply's data has the same twelve string fields as one
     * pageData entry.
     */
    @GET
    Observable<BRMFacePersonGetPersonResp> bRMFacePersonGetPerson(@Url String url);

    /**
     * The body's DataBean is built through its eleven-argument constructor; the reply gives a code
     * with data.id and data.faceUrl.
     */
    @POST
    Observable<BRMFacePersonAddPersonResp> bRMFacePersonAddPerson(@Url String url, @Body BRMFacePersonAddPersonParam param);

    @PUT
    Observable<BRMFacePersonUpdatePersonResp> bRMFacePersonUpdatePerson(@Url String url, @Body BRMFacePersonUpdatePersonParam param);

    /**
     * A DELETE with no body or query, so the person to delete must be named in url; the reply
     * holds only code.
     */
    @DELETE
    Observable<BRMFacePersonDeletePersonResp> bRMFacePersonDeletePerson(@Url String url);

    @GET
    Observable<BRMFacePersonTypeGetPersonTypeResp> bRMFacePersonTypeGetPersonType(@Url String url);

    /**
     * The by-picture and by-feature searches over records and repositories are four separate POSTs
     * with matching param and reply beans.
     */
    @POST
    Observable<BRMFaceRecordGetByPictureResp> bRMFaceRecordGetByPicture(@Url String url, @Body BRMFaceRecordGetByPictureParam param);

    @POST
    Observable<BRMFaceRecordGetByFeatureResp> bRMFaceRecordGetByFeature(@Url String url, @Body BRMFaceRecordGetByFeatureParam param);

    @POST
    Observable<BRMFaceRepositoryGetByPictureResp> bRMFaceRepositoryGetByPicture(@Url String url, @Body BRMFaceRepositoryGetByPictureParam param);

    @POST
    Observable<BRMFaceRepositoryGetByFeatureResp> bRMFaceRepositoryGetByFeature(@Url String url, @Body BRMFaceRepositoryGetByFeatureParam param);

    /**
     * Both gender report GETs send nothing beyond url, so any filter must be encoded in it.
     */
    @GET
    Observable<BRMFaceReportGenderBarResp> bRMFaceReportGenderBar(@Url String url);

    @GET
    Observable<BRMFaceReportGenderPieResp> bRMFaceReportGenderPie(@Url String url);

    /**
     * All five queries are Strings, so each can be left out by passing null; only page "1" and
     * pageSize "20" give ?page=1&pageSize=20.
     */
    @GET
    Observable<V8BRMFaceRepositoryGetRepositorysResp> v8BRMFaceRepositoryGetRepositorys(@Url String url, @Query("page") String page, @Query("pageSize") String pageSize, @Query("orderType") String orderType, @Query("orderDirection") String orderDirection, @Query("searchKey") String searchKey);

    /**
     * Adds personTypeIds to the same queries; how several type ids are joined in that one string
     * is left to the caller.
     */
    @GET
    Observable<V8BRMFacePersonGetPersonsResp> v8BRMFacePersonGetPersons(@Url String url, @Query("page") String page, @Query("pageSize") String pageSize, @Query("orderType") String orderType, @Query("orderDirection") String orderDirection, @Query("searchKey") String searchKey, @Query("personTypeIds") String personTypeIds);

    @GET
    Observable<V8BRMFacePersonGetPersonResp> v8BRMFacePersonGetPerson(@Url String url);

    @POST
    Observable<V8BRMFacePersonAddPersonResp> v8BRMFacePersonAddPerson(@Url String url, @Body V8BRMFacePersonAddPersonParam param);

    @PUT
    Observable<V8BRMFacePersonUpdatePersonResp> v8BRMFacePersonUpdatePerson(@Url String url, @Body V8BRMFacePersonUpdatePersonParam param);

    /**
     * Unlike bRMFacePersonDeletePerson, this DELETE names its targets in the personIds query
     * rather than in url alone.
     */
    @DELETE
    Observable<V8BRMFacePersonDeletePersonResp> v8BRMFacePersonDeletePerson(@Url String url, @Query("personIds") String personIds);

    @GET
    Observable<V8BRMFacePersonTypeGetPersonTypeResp> v8BRMFacePersonTypeGetPersonType(@Url String url);

    @POST
    Observable<V8BRMSFaceStartSearchDetectionRecordsByPictureResp> v8BRMSFaceStartSearchDetectionRecordsByPicture(@Url String url, @Body V8BRMSFaceStartSearchDetectionRecordsByPictureParam param);

    @POST
    Observable<V8BRMFaceRecordGetByPictureResp> v8BRMFaceRecordGetByPicture(@Url String url, @Body V8BRMFaceRecordGetByPictureParam param);

    @POST
    Observable<V8BRMFaceRecordGetByFeatureResp> v8BRMFaceRecordGetByFeature(@Url String url, @Body V8BRMFaceRecordGetByFeatureParam param);

    @POST
    Observable<V8BRMFaceRepositoryGetByPictureResp> v8BRMFaceRepositoryGetByPicture(@Url String url, @Body V8BRMFaceRepositoryGetByPictureParam param);

    @POST
    Observable<V8BRMFaceRepositoryGetByFeatureResp> v8BRMFaceRepositoryGetByFeature(@Url String url, @Body V8BRMFaceRepositoryGetByFeatureParam param);

    /**
     * The four bounds go as String queries, X before Y; a null bound is dropped from the request
     * rather than sent empty.
     */
    @GET
    Observable<V8BRMSMapGetMapResourceCountResp> v8BRMSMapGetMapResourceCount(@Url String url, @Query("minMapX") String minMapX, @Query("maxMapX") String maxMapX, @Query("minMapY") String minMapY, @Query("maxMapY") String maxMapY);

    /**
     * Takes the same four bounds as the count call above, so one box can feed both.
     */
    @GET
    Observable<V8BRMSMapGetMapResourcesResp> v8BRMSMapGetMapResources(@Url String url, @Query("minMapX") String minMapX, @Query("maxMapX") String maxMapX, @Query("minMapY") String minMapY, @Query("maxMapY") String maxMapY);

    @GET
    Observable<V8BRMSMapGetResourceDetailResp> v8BRMSMapGetResourceDetail(@Url String url);

    @GET
    Observable<V8EMAPMapGetBitChannelsResp> v8EMAPMapGetBitChannels(@Url String url);

    /**
     * parentId and type are String queries, and either drops out when null.
     */
    @GET
    Observable<V8EMAPRasterGetRasterMapsResp> v8EMAPRasterGetRasterMaps(@Url String url, @Query("parentId") String parentId, @Query("type") String type);

    /** A call of the mobile interface with no bean of its own: {"args": [...]} in, {"code", "desc", "data"} out. */
    @POST
    Observable<JsonObject> mobileCall(@Url String url, @Body JsonObject param);
}
