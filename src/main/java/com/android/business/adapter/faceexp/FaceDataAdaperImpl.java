/*
 * Talks to a face-recognition server through the mobile API from DataAdapterExpressImpl. It adds,
 * updates, deletes, fetches and lists persons in face repositories, lists repositories and person
 * types, searches persons and capture records by picture or by attributes, and loads gender and
 * age report data. A typical call fills a request bean with the ClientSession identity and a
 * method name, formats an endpoint path with ids, sends it, and unwraps the reply with
 * ResponseUnwrapper. A null reply becomes a BusinessException; most methods then pass the reply
 * code to filtration before copying response beans into entity objects. One shared instance comes
 * from getInstance, and the endpoint templates are its only per-instance state.
 */
package com.android.business.adapter.faceexp;

import app.core.common.api.ClientSession;
import app.core.common.api.ResponseUnwrapper;

import android.text.TextUtils;

import com.android.business.adapter.CommonUtils;
import com.android.business.adapter.DataAdapterExpressImpl;
import com.android.business.entity.FaceReportData;
import com.android.business.entity.facehouse.FacePersonInfo;
import com.android.business.entity.facehouse.FacePersonType;
import com.android.business.entity.facehouse.FaceRepositoryInfo;
import com.android.business.entity.facehouse.SnapFaceInfo;
import com.android.business.entity.fcs.RecordSearchInfo;
import com.android.business.exception.BusinessException;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonAddPersonParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonAddPersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonDeletePersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonGetPersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonGetPersonsParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonGetPersonsResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonTypeGetPersonTypeResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonUpdatePersonParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFacePersonUpdatePersonResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRecordGetByFeatureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRecordGetByFeatureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRecordGetByPictureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRecordGetByPictureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceReportGenderBarResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceReportGenderPieResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRepositoryGetByFeatureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRepositoryGetByFeatureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRepositoryGetByPictureParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRepositoryGetByPictureResp;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRepositoryGetRepositorysParam;
import com.talberel.autonet.dataadapterexpress_new.bean.BRMFaceRepositoryGetRepositorysResp;

import java.util.ArrayList;
import java.util.List;

public class FaceDataAdaperImpl implements FaceDataAdapterInterface
{
    /**
     * Created lazily by getInstance; volatile so the double-checked locking there never hands
     * another thread a partly constructed object.
     */
    private static volatile FaceDataAdapterInterface mInstance;

    /**
     * Endpoint paths are protected instance fields rather than constants, so a subclass can assign
     * other paths; templates with %s are filled by String.format in the methods below.
     */
    protected String BRM_FACEREPOSITORY_GETREPOSITORYS = "/admin/API/face/repositorys";
    /**
     * Eight placeholders are filled in order: showType, countType, style, nowTime, time,
     * startTime, endTime, channelIds; page size 20, page 1 and type 0 are fixed in the query
     * string.
     */
    private static final String BRM_FACE_REPORT = "/admin/API/face/report/%s/%s/%s?nowTime=%s&time=%s&pageSize=20&page=1&startTime=%s&endTime=%s&type=0&channelIds=%s";
    protected String BRM_FACEPERSON_GETPERSONS = "/admin/API/face/repository/%s/persons";
    /**
     * Fetching and deleting a person format the same path, e.g. repository "r1" and person "p9"
     * give "/admin/API/face/repository/r1/person/p9"; only the API call differs.
     */
    protected String BRM_FACEPERSON_GETPERSON = "/admin/API/face/repository/%s/person/%s";
    protected String BRM_FACEPERSON_DELETEPERSON = "/admin/API/face/repository/%s/person/%s";

    protected String BRM_FACERECORD_GETBYPICTURE = "/admin/API/face/detection/record/picture";
    protected String BRM_FACEREPOSITORY_GETBYPICTURE = "/admin/API/face/detection/repository/picture";
    protected String BRM_FACERECORD_GETBYFEATURE = "/admin/API/face/detection/record/feature";
    protected String BRM_FACEREPOSITORY_GETBYFEATURE = "/admin/API/face/detection/repository/feature";
    protected String BRM_FACEPERSONTYPE_GETPERSONTYPE = "/admin/API/person/personTypes";
    /**
     * Update and add share one path, formatted with the repository id only; the person's identity
     * for an update travels in the request body.
     */
    protected String BRM_FACEPERSON_UPDATEPERSON = "/admin/API/face/repository/%s/person";
    protected String BRM_FACEPERSON_ADDPERSON = "/admin/API/face/repository/%s/person";

    /**
     * 返回码转化
     * @param code
     * @throws BusinessException
     */
    private void filtration(int code) throws BusinessException
    {
        // Codes 1000 and 0 both count as success and return without throwing.
        if(code==1000 || code == 0)
        {
            return;
        }
        // Fallback for any server code not matched below, so an unlisted code such as 9999 ends as
        // BusinessException(1).
        int errorCode = 1;

        // Maps server codes to local error codes, e.g. 6004 becomes 17002 and 2001 becomes 2011;
        // 2216 keeps its own value.
        switch(code)
        {
            case 2001:
                errorCode = 2011;
                break;
            case 2002:
                errorCode = 2008;
                break;
            case 2003:
                errorCode = 2009;
                break;
            case 2004:
                errorCode = 2019;
                break;
            case 2005:
                errorCode = 2020;
                break;
            case 2006:
                errorCode = 2021;
                break;
            case 2144:
                errorCode = 2217;
                break;
            case 2179:
                errorCode = 2218;
                break;
            case 6004:
                errorCode = 17002;
                break;

            case 6118:
                errorCode = 2026;
                break;

            case 6133:
                errorCode = 2027;
                break;

            case 6150:
                errorCode = 17001;
                break;

            case 6151:
                errorCode = 17003;
                break;
            case 6146:
                errorCode = 17005;
                break;
            case 6140:
                errorCode = 17004;
                break;
            case 2216:
                errorCode = 2216;
                break;
            case 8043:
                errorCode = 11001;
                break;
            case 8044:
                errorCode = 17006;
                break;
            default:
                break;
        }
        // Reached for every non-success code; the message is the mapped code as text, e.g. "2011".
        throw new BusinessException(errorCode, errorCode+"");
    }

    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static FaceDataAdapterInterface getInstance(){
        if(mInstance == null){
            synchronized(FaceDataAdapterInterface.class){
                if(mInstance == null){
                    mInstance = new FaceDataAdaperImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends the person's fields under the repository path for faceBaseId. On success it writes the
     * server id and the chosen face URL back into the caller's personInfo, so that object is
     * changed, and returns the id.
     */
    @Override
    public String addFacePerson(String faceBaseId, String name, FacePersonInfo personInfo) throws BusinessException
    {
        BRMFacePersonAddPersonParam param = new BRMFacePersonAddPersonParam();
        // The same four ClientSession identity fields are copied into every request bean this
        // class builds.
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();

        param.method = "BRM.FacePerson.AddPerson";
        // The bean carries the path with a literal "{repositoryId}", while the request itself goes
        // to the path formatted with faceBaseId.
        BRMFacePersonAddPersonParam.DataBean data = new BRMFacePersonAddPersonParam.DataBean("/admin/API/face/repository/{repositoryId}/person",name,personInfo.getName(),personInfo.getPersonId(),personInfo.getGender(),
                personInfo.getBirthday(),personInfo.getNationality(),personInfo.getImageData(),personInfo.getPersonTypeId(),personInfo.getMemo(),personInfo.getRepositoryId());
        param.setData(data);
        BRMFacePersonAddPersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFacePersonAddPerson(String.format(BRM_FACEPERSON_ADDPERSON,faceBaseId),param));
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        else
        {
            // Runs before resp.data is read, so an error code ends in an exception instead of
            // reading fields of a failed reply.
            filtration(resp.code);
            personInfo.setId(resp.data.id);
            // The Java literal "\\\\" is the regex \\, which matches one backslash; each backslash
            // becomes a slash, e.g. "img\a\b.jpg" becomes "img/a/b.jpg".
            personInfo.setImageUrl(splitPersonUrl(resp.data.faceUrl).replaceAll("\\\\","/"));
            return resp.data.id;
        }
    }

    /**
     * When the URL holds several alternatives joined by "|", it returns the first one containing
     * the session host. Example: "hostA/f.jpg|hostB/f.jpg" with host "hostB" returns
     * "hostB/f.jpg"; with no "|" or no match, the input comes back unchanged.
     */
    private String splitPersonUrl(String pictureUrl)
    {
        String[] urls;
        if(pictureUrl.contains("|")) {
            // split takes a regex, so the bar is escaped; an unescaped "|" would match the empty
            // string and split between every character.
            urls = pictureUrl.split("\\|");
            String ip = ClientSession.getInstance().getHost();
            for (int i = 0; i < urls.length; i++) {
                // A plain substring test, so the first part that contains the host text anywhere
                // wins.
                if (urls[i].contains(ip)) {
                    return urls[i];
                }
            }
        }

        return pictureUrl;
    }

    /**
     * Sends no request body; the person is named only by the path built from faceBaseId and
     * personId.
     */
    @Override
    public boolean deleteFacePerson(String faceBaseId, String personId, String feature) throws BusinessException
    {
        // A reply whose code filtration accepts counts as success, so this method never returns
        // false.
        BRMFacePersonDeletePersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFacePersonDeletePerson(String.format(BRM_FACEPERSON_DELETEPERSON,faceBaseId,personId)));
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        filtration(resp.code);
        return true;
    }

    /**
     * A null reply throws code 24, and a reply without data returns null rather than an empty
     * object. Otherwise the single person bean is copied field by field, with backslashes in the
     * image URL turned into slashes.
     */
    @Override
    public FacePersonInfo getFacePersonDetail(String faceBaseId, String facePersonId) throws BusinessException{
        BRMFacePersonGetPersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFacePersonGetPerson(String.format(BRM_FACEPERSON_GETPERSON,faceBaseId,facePersonId)));
        if(resp == null)
        {
            throw new BusinessException(24);
        }
        else
        {
            BRMFacePersonGetPersonResp.DataBean item = resp.data;
            if (item == null) {
                return null;
            }
            FacePersonInfo personInfo = new FacePersonInfo();
            personInfo.setBirthday(item.birthday);
            personInfo.setName(item.name);
            personInfo.setGender(item.gender);
            personInfo.setId(item.id);
            personInfo.setImageUrl(item.imageUrl.replaceAll("\\\\","/"));
            personInfo.setNationality(item.nationality);
            personInfo.setPersonId(item.personId);
            personInfo.setPersonTypeId(item.personTypeId);
            personInfo.setPersonTypeName(item.personTypeName);
            personInfo.setRepositoryId(item.repositoryId);
            personInfo.setRepositoryName(item.repositoryName);
            personInfo.setMemo(item.memo);
            return personInfo;
        }
    }

    /**
     * Requests the fixed person-type path; faceBaseId is not placed in the request.
     */
    @Override
    public List<FacePersonType> getFacePersonTypes(String faceBaseId) throws BusinessException
    {
        BRMFacePersonTypeGetPersonTypeResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFacePersonTypeGetPersonType(BRM_FACEPERSONTYPE_GETPERSONTYPE));
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        else
        {
            List<FacePersonType> personTypes = new ArrayList<>();
            // A reply without data yields an empty list rather than an exception.
            if(resp.data==null)
            {
                return personTypes;
            }
            // Each result keeps only its type id and name, in the server's order.
            for (BRMFacePersonTypeGetPersonTypeResp.DataBean.ResultsBean item : resp.data.results)
            {
                FacePersonType type = new FacePersonType();
                type.setPersonTypeId(item.personTypeId);
                type.setPersonTypeName(item.personTypeName);
                personTypes.add(type);
            }
            return personTypes;
        }
    }

    /**
     * Picks the reply shape by style. "bar" fills the total, male, female and unknown counts. Any
     * other style, including null, reads a name/value list that is stored as the age pie when
     * countType is "age" and as the gender pie otherwise. Reply codes go through
     * CommonUtils.filtration with the server description, and a null reply throws code 10.
     */
    @Override
    public FaceReportData getFaceReportData(String showType, String countType, String style, String sTime, String beginTime, String endTime, String channels) throws BusinessException
    {
        FaceReportData faceReportData = new FaceReportData();
        // Current epoch milliseconds as a decimal string, sent as the nowTime query parameter.
        String nowTime = System.currentTimeMillis()+"";
        if(TextUtils.equals(style,"bar"))
        {
            // Example: showType "s", countType "gender", sTime "t", beginTime "b", endTime "e" and
            // channels "c" give
            // "/admin/API/face/report/s/gender/bar?nowTime=<millis>&time=t&pageSize=20&page=1&startTime=b&endTime=e&type=0&channelIds=c".
            String url = String.format(BRM_FACE_REPORT,showType,countType,"bar",nowTime,sTime,beginTime,endTime,channels);
            BRMFaceReportGenderBarResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceReportGenderBar(url));
            if(resp == null)
            {
                throw new BusinessException(10);
            }
            else
            {
                CommonUtils.filtration(resp.code,resp.desc);
                // Counts are set only when yAxis is present; otherwise they keep the defaults of a
                // new FaceReportData.
                if(resp.data.yAxis!=null)
                {
                    faceReportData.setTotal(resp.data.yAxis.total);
                    faceReportData.setMale(resp.data.yAxis.male);
                    faceReportData.setFemale(resp.data.yAxis.female);
                    faceReportData.setUnknow(resp.data.yAxis.unknow);
                }
            }
        }
        else
        {
            String url = String.format(BRM_FACE_REPORT,showType,countType,style,nowTime,sTime,beginTime,endTime,channels);
            BRMFaceReportGenderPieResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceReportGenderPie(url));
            if(resp == null)
            {
                throw new BusinessException(10);
            }
            else
            {
                CommonUtils.filtration(resp.code,resp.desc);
                if(resp.data!=null)
                {
                    List<FaceReportData.PiePara> paras = new ArrayList<>();
                    for(BRMFaceReportGenderPieResp.DataBean bean:resp.data)
                    {
                        // PiePara is an inner class and needs an enclosing instance, so a
                        // throwaway FaceReportData is created for each entry; the entries are not
                        // bound to faceReportData as their outer object.
                        FaceReportData.PiePara para = new FaceReportData().new PiePara();
                        para.name = bean.getName();
                        para.value = bean.getValue();
                        paras.add(para);
                    }
                    // TextUtils.equals handles null, so a null countType falls to the gender
                    // branch.
                    if(TextUtils.equals(countType,"age")) {
                        faceReportData.setAgePiePara(paras);
                    }
                    else
                    {
                        faceReportData.setGenderPiePara(paras);
                    }
                }
            }
        }
        return faceReportData;
    }

    /**
     * Attribute search over repositories: it posts the filters and maps every page entry to a
     * FacePersonInfo. Image URLs are copied as received and no similarity is set.
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByFeature(String gender, String queryByImage, List<String> feature, String sign, String eyeGlass, String threshold, String x, String time, String y, String sTime) throws BusinessException
    {
        BRMFaceRepositoryGetByFeatureParam param = new BRMFaceRepositoryGetByFeatureParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();

        param.method = "BRM.FaceRepository.GetByFeature";
        // The bean takes its arguments in a different order from this method's parameters: sTime,
        // threshold, feature, gender, time, queryByImage, sign, eyeGlass, y, x. Any change to
        // either signature must keep this mapping.
        BRMFaceRepositoryGetByFeatureParam.DataBean data = new BRMFaceRepositoryGetByFeatureParam.DataBean("/admin/API/face/detection/repository/feature",sTime,threshold,feature,gender,time,queryByImage,sign,eyeGlass,y,x);

        param.setData(data);
        BRMFaceRepositoryGetByFeatureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceRepositoryGetByFeature(BRM_FACEREPOSITORY_GETBYFEATURE,param));
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        else
        {
            filtration(resp.code);
            List<FacePersonInfo> personInfos = new ArrayList<>();
            // Keeps the server's order; one FacePersonInfo is made per page entry.
            for(int i=0;i<resp.data.pageData.size();i++)
            {
                BRMFaceRepositoryGetByFeatureResp.DataBean.PageDataBean item = resp.data.pageData.get(i);
                FacePersonInfo personInfo = new FacePersonInfo();
                personInfo.setNationality(item.nationality);
                personInfo.setRepositoryId(item.repositoryId);
                personInfo.setId(item.id);
                personInfo.setGender(item.gender);
                personInfo.setPersonId(item.personId);
                personInfo.setPersonTypeName(item.personTypeName);
                personInfo.setPersonTypeId(item.personTypeId);
                personInfo.setBirthday(item.birthday);
                personInfo.setRepositoryName(item.repositoryName);
                personInfo.setImageUrl(item.imageUrl);
                personInfo.setName(item.name);
                personInfo.setMemo(item.memo);
                personInfos.add(personInfo);
            }
            return personInfos;
        }
    }

    /**
     * Picture search over the given repositories. It returns the matches with their similarity,
     * and a reply that passes the code check but has no data throws BusinessException(3000).
     */
    @Override
    public List<FacePersonInfo> queryFacePersonsByPicture(String page, String imageData, String sTime, String threshold, String repositoryIds, String queryByImage) throws BusinessException
    {
        BRMFaceRepositoryGetByPictureParam param = new BRMFaceRepositoryGetByPictureParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();

        param.method = "BRM.FaceRepository.GetByPicture";
        // Arguments follow the bean's order (queryByImage, sTime, page, imageData, repositoryIds,
        // threshold), not this method's parameter order.
        BRMFaceRepositoryGetByPictureParam.DataBean data = new BRMFaceRepositoryGetByPictureParam.DataBean("/admin/API/face/detection/repository/picture",queryByImage,sTime,page,imageData,repositoryIds,threshold);

        param.setData(data);
        BRMFaceRepositoryGetByPictureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceRepositoryGetByPicture(BRM_FACEREPOSITORY_GETBYPICTURE,param));
        List<FacePersonInfo> personInfos = new ArrayList<>();
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        else
        {
            // The code is checked before the data, so a server error code wins over the 3000
            // raised for missing data.
            filtration(resp.code);
            if(resp.data==null)
            {
                throw new BusinessException(3000);
            }
            filtration(resp.code);
            for(int i=0;i<resp.data.pageData.size();i++)
            {
                BRMFaceRepositoryGetByPictureResp.DataBean.PageDataBean item = resp.data.pageData.get(i);
                FacePersonInfo personInfo = new FacePersonInfo();
                personInfo.setNationality(item.nationality);
                personInfo.setRepositoryId(item.repositoryId);
                personInfo.setSimilarity(item.similarity);
                personInfo.setId(item.id);
                personInfo.setGender(item.gender);
                personInfo.setPersonId(item.personId);
                personInfo.setPersonTypeName(item.personTypeName);
                personInfo.setPersonTypeId(item.personTypeId);
                personInfo.setBirthday(item.birthday);
                personInfo.setRepositoryName(item.repositoryName);
                personInfo.setImageUrl(item.imageUrl);
                personInfo.setName(item.name);
                personInfo.setMemo(item.memo);
                personInfo.setPersonId(item.personId);
                personInfos.add(personInfo);
            }
            return personInfos;
        }
    }

    /**
     * Lists repositories one page at a time. pageNow is sent unchanged, unlike
     * queryFaceRepositoryPersons, which adds one. A reply with no data or no page list gives an
     * empty list; a null reply throws code 1.
     */
    @Override
    public List<FaceRepositoryInfo> queryFaceRepositories(String sTime, String data, int pageNow, int pageSize) throws BusinessException
    {
        BRMFaceRepositoryGetRepositorysParam.PageInfoBean pageParam = new BRMFaceRepositoryGetRepositorysParam.PageInfoBean();
        pageParam.pageNo = pageNow+"";
        pageParam.pageSize = pageSize+"";

        BRMFaceRepositoryGetRepositorysParam.SearchInfoBean searchParam = new BRMFaceRepositoryGetRepositorysParam.SearchInfoBean();
        // TextUtils.isEmpty treats null and "" alike, so the server always receives a non-null
        // search key.
        searchParam.searchKey = TextUtils.isEmpty(data)?"":data;

        BRMFaceRepositoryGetRepositorysParam param = new BRMFaceRepositoryGetRepositorysParam();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();
        param.method = "BRM.FaceRepository.GetRepositorys";
        BRMFaceRepositoryGetRepositorysParam.DataBean dataParam = new BRMFaceRepositoryGetRepositorysParam.DataBean(
                "/admin/API/face/repositorys",sTime,searchParam,pageParam
        );
        param.setData(dataParam);
        List<FaceRepositoryInfo> facePersons = new ArrayList<>();
        BRMFaceRepositoryGetRepositorysResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceRepositoryGetRepositorys(BRM_FACEREPOSITORY_GETREPOSITORYS, param));
        if(resp == null)
        {
            throw new BusinessException(1);
        }else
        {
            BRMFaceRepositoryGetRepositorysResp.DataBean dataBeans = resp.data;
            if(dataBeans!=null)
            {
                List<BRMFaceRepositoryGetRepositorysResp.DataBean.PageDataBean> beans = dataBeans.pageData;
                if(beans!=null) {
                    for (BRMFaceRepositoryGetRepositorysResp.DataBean.PageDataBean item : beans) {
                        FaceRepositoryInfo info = new FaceRepositoryInfo();
                        info.setId(item.id);
                        info.setName(item.name);
                        // Thumbnail icons become the repository's cover URLs, and facePersonCount
                        // becomes its person count.
                        info.setCoverUrls(item.thumbIcons);
                        info.setCounts(item.facePersonCount);
                        info.setDescription(item.memo);
                        info.setColor(item.color);
                        info.setColorName(item.colorName);
                        facePersons.add(info);
                    }
                }
            }
        }
        return facePersons;
    }

    /**
     * Lists one page of persons in the repository faceBaseId. pageNow is taken as zero-based and
     * sent one higher, e.g. 0 becomes "1". Missing data or page list gives an empty list.
     */
    @Override
    public List<FacePersonInfo> queryFaceRepositoryPersons(String faceBaseId, String sTime, String data, int pageNow, int pageSize) throws BusinessException
    {
        BRMFacePersonGetPersonsParam.PageInfoBean pageParam = new BRMFacePersonGetPersonsParam.PageInfoBean();
        pageParam.pageNo = (pageNow+1)+"";
        pageParam.pageSize = pageSize+"";

        BRMFacePersonGetPersonsParam.SearchInfoBean searchParam = new BRMFacePersonGetPersonsParam.SearchInfoBean();
        // Sent with its default values; no sort field is set here.
        BRMFacePersonGetPersonsParam.OrderInfoBean orderParam = new BRMFacePersonGetPersonsParam.OrderInfoBean();
        searchParam.searchKey = TextUtils.isEmpty(data)?"":data;

        BRMFacePersonGetPersonsParam param = new BRMFacePersonGetPersonsParam();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();
        param.method = "BRM.FacePerson.GetPersons";
        BRMFacePersonGetPersonsParam.DataBean dataParam = new BRMFacePersonGetPersonsParam.DataBean(
                "/admin/API/face/repository/{repositoryId}/persons",sTime,searchParam,pageParam,orderParam
        );
        param.setData(dataParam);
        List<FacePersonInfo> facePersons = new ArrayList<>();
        BRMFacePersonGetPersonsResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFacePersonGetPersons(String.format(BRM_FACEPERSON_GETPERSONS,faceBaseId), param));
        if(resp == null)
        {
            throw new BusinessException(1);
        }else
        {
            BRMFacePersonGetPersonsResp.DataBean dataBeans = resp.data;
            if(dataBeans!=null)
            {
                List<BRMFacePersonGetPersonsResp.DataBean.PageDataBean> beans = dataBeans.pageData;

                if(beans!=null) {
                    for (BRMFacePersonGetPersonsResp.DataBean.PageDataBean item : beans) {
                        FacePersonInfo personInfo = new FacePersonInfo();
                        personInfo.setBirthday(item.birthday);
                        personInfo.setName(item.name);
                        personInfo.setGender(item.gender);
                        personInfo.setId(item.id);
                        // Image URLs are normalized from backslashes to slashes, as in
                        // getFacePersonDetail.
                        personInfo.setImageUrl(item.imageUrl.replaceAll("\\\\","/"));
                        personInfo.setNationality(item.nationality);
                        personInfo.setPersonId(item.personId);
                        personInfo.setPersonTypeId(item.personTypeId);
                        personInfo.setPersonTypeName(item.personTypeName);
                        personInfo.setRepositoryId(item.repositoryId);
                        personInfo.setRepositoryName(item.repositoryName);
                        personInfo.setMemo(item.memo);
                        facePersons.add(personInfo);
                    }
                }
            }
        }
        return facePersons;
    }

    /**
     * Searches capture records by the filters in recordSearchInfo: locale, channels, time range,
     * age range, gender, glasses, emotion and paging. After the code check, each page entry is
     * mapped to a SnapFaceInfo with its picture, face-image and channel details.
     */
    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByFeature(RecordSearchInfo recordSearchInfo) throws BusinessException
    {
        BRMFaceRecordGetByFeatureParam param = new BRMFaceRecordGetByFeatureParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();

        param.method = "BRM.FaceRecord.GetByFeature";
        // Reads some values as public fields (locale, gender, page, pageSize) and others through
        // getters.
        BRMFaceRecordGetByFeatureParam.DataBean data = new BRMFaceRecordGetByFeatureParam.DataBean("/admin/API/face/detection/record/feature",recordSearchInfo.locale,recordSearchInfo.getChannelIds(),recordSearchInfo.getBeginTime(),recordSearchInfo.getEndTime(),recordSearchInfo.getBeginAge(),recordSearchInfo.getEndAge(),recordSearchInfo.gender,recordSearchInfo.getGlasses(),recordSearchInfo.getEmotion(),recordSearchInfo.page,recordSearchInfo.pageSize);

        param.setData(data);
        BRMFaceRecordGetByFeatureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceRecordGetByFeature(BRM_FACERECORD_GETBYFEATURE,param));
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        filtration(resp.code);

        List<SnapFaceInfo> snapFaceInfos = new ArrayList<>();
        for(int i=0;i<resp.data.pageData.size();i++)
        {
            BRMFaceRecordGetByFeatureResp.DataBean.PageDataBean item = resp.data.pageData.get(i);
            SnapFaceInfo snapFaceInfo = new SnapFaceInfo();
            snapFaceInfo.setEmotion(item.emotion);
            // pictureUrl fills the whole-image URL and faceImageUrl fills the face crop URL.
            snapFaceInfo.setImgUrl(item.pictureUrl);
            snapFaceInfo.setBeginTime(item.beginTime);
            snapFaceInfo.setId(item.id);
            snapFaceInfo.setGender(item.gender);
            snapFaceInfo.setAge(item.age);
            snapFaceInfo.setGlasses(item.glasses);
            snapFaceInfo.setEye(item.eye);
            snapFaceInfo.setChannelName(item.channelName);
            snapFaceInfo.setMask(item.mask);
            snapFaceInfo.setMouth(item.mouth);
            snapFaceInfo.setFaceImgUrl(item.faceImageUrl);
            snapFaceInfo.setChannelId(item.channelId);
            snapFaceInfo.setFringe(item.fringe);
            snapFaceInfo.setBeard(item.beard);
            snapFaceInfos.add(snapFaceInfo);
        }
        return snapFaceInfos;
    }

    @Override
    public void enableQuerySnapFacePersonsByPicture(boolean enable) {

    }

    /**
     * 按图片获取抓拍对象
     *
     * @param recordSearchInfo
     * @return
     * @throws com.android.business.exception.BusinessException
     */
    @Override
    public List<SnapFaceInfo> querySnapFacePersonsByPicture(RecordSearchInfo recordSearchInfo) throws BusinessException {
        BRMFaceRecordGetByPictureParam param = new BRMFaceRecordGetByPictureParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();

        param.method = "BRM.FaceRecord.GetByPicture";
        // Picture search over capture records: the image data, similarity threshold, channels,
        // time range and paging come from recordSearchInfo.
        BRMFaceRecordGetByPictureParam.DataBean data = new BRMFaceRecordGetByPictureParam.DataBean(
                "/admin/API/face/detection/record/picture",
                recordSearchInfo.locale,
                recordSearchInfo.getChannelIds(),
                recordSearchInfo.getImageData(),
                recordSearchInfo.getSimilarity(),
                recordSearchInfo.getBeginTime(),
                recordSearchInfo.getEndTime(),
                recordSearchInfo.getPage(),
                recordSearchInfo.getPageSize(),
                "",
                ""
        );

        param.setData(data);
        BRMFaceRecordGetByPictureResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFaceRecordGetByPicture(BRM_FACERECORD_GETBYPICTURE,param));

        if(resp == null)
        {
            throw new BusinessException(1);
        }
        filtration(resp.code);
        // A reply without data returns null, not an empty list, so callers must handle both null
        // and a possibly empty list.
        if(resp.data==null)
        {
            return null;
        }
        List<SnapFaceInfo> snapFaceInfos = new ArrayList<>();
        for(int i=0;i<resp.data.pageData.size();i++)
        {
            BRMFaceRecordGetByPictureResp.DataBean.PageDataBean item = resp.data.pageData.get(i);
            SnapFaceInfo snapFaceInfo = new SnapFaceInfo();
            snapFaceInfo.setEmotion(item.emotion);
            snapFaceInfo.setImgUrl(item.pictureUrl);
            snapFaceInfo.setBeginTime(item.beginTime);
            // Unlike the attribute search, each record here also carries its similarity to the
            // query picture.
            snapFaceInfo.setSimilarity(item.similarity);
            snapFaceInfo.setId(item.id);
            snapFaceInfo.setGender(item.gender);
            snapFaceInfo.setAge(item.age);
            snapFaceInfo.setGlasses(item.glasses);
            snapFaceInfo.setEye(item.eye);
            snapFaceInfo.setChannelName(item.channelName);
            snapFaceInfo.setMask(item.mask);
            snapFaceInfo.setMouth(item.mouth);
            snapFaceInfo.setFaceImgUrl(item.faceImageUrl);
            snapFaceInfo.setChannelId(item.channelId);
            snapFaceInfo.setFringe(item.fringe);
            snapFaceInfo.setBeard(item.beard);
            snapFaceInfos.add(snapFaceInfo);
        }
        return snapFaceInfos;
    }

    /**
     * Like addFacePerson, but it also sends personInfo.getId() to name the existing record. It
     * returns the chosen face URL with slashes and does not write it back into personInfo.
     */
    @Override
    public String updateFacePerson(String faceBaseId,String name, FacePersonInfo personInfo) throws BusinessException
    {
        BRMFacePersonUpdatePersonParam param = new BRMFacePersonUpdatePersonParam();
        param.clientMac = ClientSession.getInstance().getClientMac();
        param.clientPushId = ClientSession.getInstance().getClientPushId();
        param.clientType = ClientSession.getInstance().getClientType();
        param.project = ClientSession.getInstance().getProject();

        param.method = "BRM.FacePerson.UpdatePerson";
        BRMFacePersonUpdatePersonParam.DataBean data = new BRMFacePersonUpdatePersonParam.DataBean("/admin/API/face/repository/{repositoryId}/person",name,personInfo.getId(),personInfo.getName(),personInfo.getPersonId(),personInfo.getGender(),
                personInfo.getBirthday(),personInfo.getNationality(),personInfo.getImageData(),personInfo.getPersonTypeId(),personInfo.getMemo(),personInfo.getRepositoryId());
        param.setData(data);
        BRMFacePersonUpdatePersonResp resp = ResponseUnwrapper.unwrap(DataAdapterExpressImpl.getInstance().getiMobileApi().bRMFacePersonUpdatePerson(String.format(BRM_FACEPERSON_UPDATEPERSON,faceBaseId),param));
        if(resp == null)
        {
            throw new BusinessException(1);
        }
        else
        {
            // Must precede the read of resp.data.faceUrl so an error code ends in an exception
            // first.
            filtration(resp.code);
            return splitPersonUrl(resp.data.faceUrl).replaceAll("\\\\","/");
        }
    }

}
